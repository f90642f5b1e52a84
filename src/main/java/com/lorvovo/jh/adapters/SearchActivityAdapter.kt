/*
 * Shows product search results as rows whose names have the current query in bold. setSearchQuery
 * stores the query. Binding runs each name through doTask to add bold tags, then through fromHtml
 * to turn them into styled text. A row tap sends that product's url to the OnClickProduct
 * callback.
 */
package com.lorvovo.jh.adapters

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.Product

import kotlin.text.Regex
import kotlin.text.RegexOption

class SearchActivityAdapter(private val myDataset: List<Product>,
                            private var mCallback: SearchActivityAdapter.OnClickProduct) :
    RecyclerView.Adapter<SearchActivityAdapter.ViewHolder>() {
    interface OnClickProduct{
        fun onClickProduct(id: String)
    }
    var query: String = ""

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view),View.OnClickListener{

        init {
            view.setOnClickListener(this)
        }

        var name = itemView.findViewById<TextView>(R.id.name)

        override fun onClick(v: View) {
            // A holder that is being removed or is not yet laid out has no position, and indexing
            // with it would fail, so such taps are dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            mCallback.onClickProduct(myDataset[adapterPosition].url)
        }
    }

    override fun getItemCount() = myDataset.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v = LayoutInflater.from(parent.context).inflate(R.layout.search_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = myDataset[position].product
        holder.name.text = fromHtml(doTask(myDataset[position].product))
    }

    // Wraps the first case-insensitive occurrence of the query in bold tags
    private fun doTask(originalString: String): String {

        val stringToHighlight = "<b>$query</b>"
        // The query is escaped so it matches literally, and the replacement is escaped so any $ or
        // backslash stays as text. The match is swapped for the query as typed, so the query "tea"
        // on "Green Tea" gives "Green <b>tea</b>".
        return originalString.toString().replaceFirst(
            Regex.escape(query).toRegex(RegexOption.IGNORE_CASE),
            Regex.escapeReplacement(stringToHighlight)
        )
    }

    private fun fromHtml(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their old highlight
     * until they are rebound.
     */
    fun setSearchQuery(query: String) {
        Log.d("TAG1", "query:::$query")
        this.query = query
    }
}
