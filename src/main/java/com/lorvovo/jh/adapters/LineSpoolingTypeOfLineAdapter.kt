/*
 * Feeds an expandable list in which each LineSpooling is a group header showing its name and an up
 * or down arrow for its expanded state. Each group has exactly one child row showing the item's
 * text, an image loaded by Glide from its imgPath, and a button. Pressing the button passes that
 * group's LineSpooling to the callback given to the constructor. Group and child views are
 * inflated only when no recycled view is offered, and are refilled on every call.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.LineSpooling
import com.bumptech.glide.Glide

class LineSpoolingTypeOfLineAdapter(private val context: Context, private val categories: List<LineSpooling>,
                                     private val mCallback: OnClickSubComponent)
    : BaseExpandableListAdapter() {

    /**
     * Called from the child row's button with the whole group item, not the child string.
     */
    interface OnClickSubComponent{
        fun onClickSubComponent(lineSpooling: LineSpooling)
    }

    override fun getGroup(groupPosition: Int): LineSpooling {
        return categories[groupPosition]
    }

    override fun getGroupCount(): Int {
        return categories.size
    }

    /**
     * childPosition is ignored: the single child of a group is that group's text.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): String {
        return categories[groupPosition].text
    }

    /**
     * Every group has exactly one child, so expanding a header always reveals one detail row.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val lineSpooling = getGroup(groupPosition)
        var convertView = convertView

        // A recycled view already has the layout, so inflation happens only for new rows.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_group_spooling, null)
        }

        val labelListHeader = convertView!!.findViewById<TextView>(R.id.txt)
        val imgViewArrow = convertView.findViewById<ImageView>(R.id.expand)

        labelListHeader.text = lineSpooling.name

        // The arrow is set on every bind because a recycled header may still show another group's
        // state.
        if (isExpanded) {
            imgViewArrow.background = context.getDrawable(R.drawable.ic_arrow_drop_up)
        } else {
            imgViewArrow.background = context.getDrawable(R.drawable.ic_arrow_drop_down)
        }
        return convertView
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val child = getChild(groupPosition, childPosition)
        var convertView = convertView
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_group_child_spooling, null)
        }
        val txtViewResult = convertView!!.findViewById<TextView>(R.id.txt)
        txtViewResult.text = child
        val imgView = convertView.findViewById<ImageView>(R.id.img)
        val mButton = convertView.findViewById<Button>(R.id.applyBtn)
        // The child carries only a string, so the image path is read from the group item.
        Glide.with(context).load(getGroup(groupPosition).imgPath).into(imgView)
        // A new listener is set on each bind so a recycled row reports the group it currently
        // shows, not the one it showed before.
        mButton.setOnClickListener(object : View.OnClickListener  {
            override fun onClick(v: View?) {
                mCallback.onClickSubComponent(getGroup(groupPosition))
            }

        })
        return convertView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
