/*
 * Shows one row for a product's line and a second row when a double line exists, each row holding
 * an expandable list of that line's parameters. The init block first reorders each line's params
 * into fixed slots. It then builds one LineSpoolingLineAdapter per row, seeded with the parent's
 * previously checked values. Binding and updateAdapter both look up these inner adapters by the
 * same key, 0 for the main line and 1 for the double line, which is also the spoolingLineType each
 * inner adapter reports back.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.di.view.LineSpoolingMenuActivityView
import com.lorvovo.jh.model.LineSpooling
import com.lorvovo.jh.model.ParamsItem
import com.lorvovo.jh.model.ProductsItem
import com.lorvovo.jh.widget.HeightMeasuredExpandListView

class LineSpoolingChooseLineAdapter(
    val context: Context,
    var lineSpooling: LineSpooling,
    var pos: Int,
    mCallback: LineSpoolingLineAdapter.OnReadyToSpoolMyReel,
    parent: LineSpoolingMenuActivityView
) : RecyclerView.Adapter<LineSpoolingChooseLineAdapter.ReviewViewHolder>() {

    /**
     * Only keys 0 and 1 are ever inserted, so a RecyclerView position equals its key here.
     */
    var adapterList = LinkedHashMap<Int, LineSpoolingLineAdapter>()

    init {
        // Reordering must come before the inner adapter is built, because that adapter copies
        // params when it is constructed.
        lineSpooling.products[pos].params = changeOrderOfParams()

        adapterList[0] = LineSpoolingLineAdapter(
            context,
            lineSpooling.products[pos],
            mCallback,
            0,
            parent.getCheckedValuesForGroup()
        )
        if (lineSpooling.doubleLine != null) {
            lineSpooling.doubleLine!!.params = changeOrderOfParamsForDoubleLine()
            adapterList[1] =
                LineSpoolingLineAdapter(
                    context,
                    lineSpooling.doubleLine as ProductsItem,
                    mCallback,
                    1,
                    parent.getCheckedValuesForGroupDouble()
                )
        }
    }

    //change order of params for params list interface
    private fun changeOrderOfParams(): ArrayList<ParamsItem> {
        // Three fixed slots are filled by selectName: lb_test to 0, yardage to 1, color to 2. Any
        // other name is dropped, a missing name leaves an empty ParamsItem, and a repeated name
        // keeps the last one. For example, input [color, lb_test] becomes [lb_test, empty, color].
        val list: ArrayList<ParamsItem> = ArrayList()
        list.add(ParamsItem())
        list.add(ParamsItem())
        list.add(ParamsItem())

        lineSpooling.products[pos].params?.forEach {
            when (it.selectName) {
                "lb_test" -> {
                    list[0] = it
                }
                "yardage" -> {
                    list[1] = it
                }
                "color" -> {
                    list[2] = it
                }
            }
        }
        return list
    }

    private fun changeOrderOfParamsForDoubleLine(): ArrayList<ParamsItem> {
        // Uses the same slot scheme as changeOrderOfParams, with a fourth slot for manufacturer.
        val list: ArrayList<ParamsItem> = ArrayList()
        list.add(ParamsItem())
        list.add(ParamsItem())
        list.add(ParamsItem())
        list.add(ParamsItem())
        lineSpooling.doubleLine!!.params?.forEach {
            when (it.selectName) {
                "lb_test" -> {
                    list[0] = it
                }
                "yardage" -> {
                    list[1] = it
                }
                "color" -> {
                    list[2] = it
                }
                "manufacturer" -> {
                    list[3] = it
                }
            }
        }
        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.line_spooling2_item_child,
            parent, false
        )
        return ReviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // Looks up the row by key; position 1 exists only when a double line was present at
        // construction.
        holder.name.text = adapterList[position]?.name
        holder.price.text = String.format(
            holder.name.context.getString(R.string.price_temp),
            adapterList[position]?.price.toString()
        )
        holder.expLV.setAdapter(adapterList[position])
        Log.d("TAG1", "Something was changed ")

    }

    fun updateAdapter(spoolingLine: Int) {
        // The key must exist: passing 1 without a double line throws on the !! dereference.
        adapterList[spoolingLine]!!.notifyDataSetInvalidated()
        adapterList[spoolingLine]!!.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Returns 1 for a single line, or 2 when a double line exists.
        return adapterList.size
    }

    inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var expLV: HeightMeasuredExpandListView = itemView.findViewById(R.id.expLV)
        var name: TextView = itemView.findViewById(R.id.lineName)
        var price: TextView = itemView.findViewById(R.id.linePrice)
    }
}
