package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CompoundButton
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.ParamsItem
import com.lorvovo.jh.model.ProductsItem
import com.lorvovo.jh.model.SelectValuesItem
import com.lorvovo.jh.model.Variant

/**
 * Class for choosing spooling line
 * puts the line parameters into an expandable list, for
 * double and single line
 * @param context Context of current activity
 * @param productOrDoubleLine Product or double line data for adapter
 * @param mCallback Interface for sending callbacks to parent class
 * @param spoolingLineType Main or double alias
 * @param checkedGroupVal Previously chosen params
 */
class LineSpoolingLineAdapter(
        private val context: Context,
        private val productOrDoubleLine: ProductsItem,
        private val mCallback: OnReadyToSpoolMyReel,
        private val spoolingLineType: Int,
        checkedGroupVal: HashMap<Int, String>?
) : BaseExpandableListAdapter() {

    var tempMap = LinkedHashMap<String, String>()

    /**
     * Holds the same list the parent assigned, so isChecked changes made here are visible through
     * productOrDoubleLine.params.
     */
    var params = productOrDoubleLine.params
    var name = productOrDoubleLine.name
    var price = productOrDoubleLine.maxPrice
    /**
     * When previous choices are passed in, this adapter writes into that same map rather than a
     * copy.
     */
    var groupValuesMap = HashMap<Int, String>()
    /**
     * Per group, the last radio button touched and the index of its chosen child; the second map's
     * size counts how many groups have a choice.
     */
    private val mapWithRadioButtons = HashMap<Int, RadioButton>()
    private val mapWithCheckedValues = HashMap<Int, Int>()
    init {
        if (checkedGroupVal != null) {
            groupValuesMap = checkedGroupVal
        }
    }

    override fun getChild(groupPosition: Int, childPosition: Int): String? {
        return params?.get(groupPosition)?.selectValues?.get(childPosition)?.value
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var itemView = convertView
        val child = getChild(groupPosition, childPosition)
        if (itemView == null) {
            val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            itemView = infalInflater.inflate(R.layout.item_group_line_spooling_child, null)
        }

        val r = itemView!!.findViewById<RadioButton>(R.id.title)
        r.text = child
        // The tag carries the position because recycled views make any captured groupPosition
        // stale; for example group 2, child 5 gives "2|5".
        r.tag = "$groupPosition" + "|" + childPosition
        // Cleared before setting isChecked so restoring state on a recycled view does not fire the
        // old listener.
        r.setOnCheckedChangeListener(null)
        // Throws if the group or child lookup yields null or isChecked is null.
        r.isChecked = params?.get(groupPosition)?.selectValues?.get(childPosition)?.isChecked!!
        r.isEnabled = params?.get(groupPosition)?.selectValues?.get(childPosition)?.isEnabled!!

        r.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            // tag is "group|child"
            val tagParts = buttonView.tag.toString().split("|")
            val _groupPosition = tagParts[0].toInt()
            val _childPosition = tagParts[1].toInt()
            // Runs for both checking and unchecking, so the model follows the button state.
            params?.let { it[_groupPosition].selectValues!![_childPosition].isChecked = isChecked }
            if (isChecked) {
                // Sets the button previously chosen in this group back to unchecked, which fires
                // its listener with isChecked false.
                if (mapWithRadioButtons[_groupPosition] != null && mapWithRadioButtons[_groupPosition] != buttonView) mapWithRadioButtons[_groupPosition]?.isChecked = false
                mapWithRadioButtons[_groupPosition] = buttonView as RadioButton
                mapWithCheckedValues[_groupPosition] = _childPosition
                // Only a check (not an uncheck) records the value in groupValuesMap and reports
                // the change upward.
                params?.let { params3 ->
                    groupValuesMap[_groupPosition] = params3[_groupPosition].selectValues!![_childPosition].value!!
                    mCallback.onChangeParam(
                            params3[_groupPosition].selectName!!,
                            spoolingLineType,
                            getSelectedLines(),
                            productOrDoubleLine.variants,
                            params3
                    )
                }
            }
            // Fires once every group has an entry in mapWithCheckedValues; entries are never
            // removed, so it fires again on later changes.
            if (mapWithCheckedValues.size == groupCount) mCallback.readyToSpool(spoolingLineType, getSelectedLines(), groupValuesMap)
            (parent as ExpandableListView).collapseGroup(_groupPosition)
        }
        return itemView
    }

    fun getSelectedLines(): HashMap<String, String> {
        // tempMap is reused across calls, so labels chosen earlier stay in it and new choices
        // overwrite by label.
        for (key in mapWithCheckedValues.keys) {
            val label = params?.get(key)?.selectName
            if (label != null) {
                // Throws if the stored child index has no value.
                tempMap[label] = params?.get(key)?.selectValues?.get(mapWithCheckedValues[key]!!)?.value!!
            }
        }
        return tempMap
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Throws when a group has no selectValues, which includes the empty placeholder ParamsItem
        // slots if their selectValues is null.
        return params?.get(groupPosition)?.selectValues!!.size
    }

    override fun getGroup(groupPosition: Int): String? {
        return params?.get(groupPosition)?.selectLabel
    }

    override fun getGroupCount(): Int {
        // A null params list shows no groups.
        return params?.size ?: 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Ids are positions, so hasStableIds holds only while the params order stays fixed.
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val group = getGroup(groupPosition)
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_group_line_spooling, null)
        }
        val title = convertView!!.findViewById<TextView>(R.id.title)
        val value = convertView.findViewById<TextView>(R.id.value)
        // Shows the chosen value for the group, or nothing when none is recorded.
        value.text = groupValuesMap[groupPosition]
        val expand = convertView.findViewById<ImageView>(R.id.expand)
        title.text = group

        if (isExpanded) expand.background = context.getDrawable(R.drawable.ic_arrow_drop_up) else expand.background = context.getDrawable(R.drawable.ic_arrow_drop_down)
        return convertView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Interface for sending callbacks from list view
     */
    interface OnReadyToSpoolMyReel {
        /**
         * Callback when a parameter value was chosen
         * @param selectName Name of changed value
         * @param spoolingLine Which line the params belong to
         * @param chosenLines Params chosen before
         * @param variants Variants of the product
         * @param params List of parameters to choose
         */
        fun onChangeParam(selectName: String, spoolingLine: Int, chosenLines: HashMap<String, String>, variants: ArrayList<Variant>, params: ArrayList<ParamsItem>)

        /**
         * Callback when Reel ready for spooling
         * @param spoolingLine Which line the params belong to
         * @param selectedLines All selected lines(params)
         * @param groupValuesMap Values from groups
         */
        fun readyToSpool(spoolingLine: Int, selectedLines: HashMap<String, String>, groupValuesMap: HashMap<Int, String>)
    }


}
