/*
 * Feeds an ExpandableListView with categories as groups and each category's items as children,
 * forwarding taps to OnClickSubComponent. Group rows use group_item_with_icon, showing the name
 * and an arrow that matches the expanded state; child rows use group_child_item, showing the
 * subcategory name. Tapping a group's name reports the category, and tapping its arrow asks the
 * parent list to expand or collapse that group. Tapping a child reports both its category and its
 * subcategory. addButch replaces the whole list and redraws it.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.Category
import com.lorvovo.jh.model.SubCategory

import java.util.ArrayList

class CategoryAdapter(private val context: Context, private val list: MutableList<Category> = ArrayList(),
                      private val mCallback: OnClickSubComponent) : BaseExpandableListAdapter() {


    /**
     * Each category's items must be non-null; the !! here and in getChildrenCount throws
     * otherwise.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        val items = list[groupPosition].items
        return items!![childPosition]
    }

    /**
     * Ids are just positions, so child 2 of any group has id 2.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View? {
        var convertViewLocal = convertView
        val child = getChild(groupPosition, childPosition) as SubCategory
        if (convertViewLocal == null) {
            val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertViewLocal = infalInflater.inflate(R.layout.group_child_item, null)
        }

        val img = convertViewLocal!!.findViewById<ImageView>(R.id.img)
        val txt = convertViewLocal.findViewById<TextView>(R.id.txt)
        txt.text = child.name
        // The listener is replaced on every bind because a recycled view may last have shown
        // another child; it captures this call's groupPosition and child.
        convertViewLocal.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCallback.onClickSubComponent(getGroup(groupPosition) as Category, child)
            }
        })
        return convertViewLocal
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val items = list[groupPosition].items
        return items!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return list[groupPosition]
    }

    override fun getGroupCount(): Int {
        return list.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {
        var convertViewLocal = convertView
        val group = getGroup(groupPosition) as Category
        if (convertViewLocal == null) {
            val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertViewLocal = infalInflater.inflate(R.layout.group_item_with_icon, null)
        }

        val view = convertViewLocal!!.findViewById<TextView>(R.id.txt)
        val expand = convertViewLocal.findViewById<ImageView>(R.id.expand)
        view.text = group.name
        // The arrow is set on every bind since a reused view may come from a group in the opposite
        // state.
        if (isExpanded)
            expand.background = context.getDrawable(R.drawable.ic_arrow_drop_up)
        else
            expand.background = context.getDrawable(R.drawable.ic_arrow_drop_down)

        // Tapping the text reports the whole category; expanding is left to the arrow.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCallback.onClickParentCategory(group)
            }
        })

        // isExpanded is the state at bind time, so the tap asks for the opposite state; parent
        // must be an ExpandableListView for the cast to hold.
        expand.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isExpanded)
                    (parent as ExpandableListView).expandGroup(groupPosition)
                else
                    (parent as ExpandableListView).collapseGroup(groupPosition)
            }
        })

        return convertViewLocal
    }

    /**
     * Clears and refills the same list in place, so any caller still holding the constructor's
     * list sees the new contents; an empty input leaves no groups, and passing this adapter's own
     * list would clear it before copying.
     */
    fun addButch(items: List<Category>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Positions double as ids, per getGroupId and getChildId.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    interface OnClickSubComponent{
        fun onClickSubComponent(category: Category, subcategory: SubCategory)

        fun onClickParentCategory(category: Category)
    }

}
