/*
 * Feeds a list of strings into a spinner. Each row is a new plain TextView holding the string at
 * that position, and the list's size sets the row count.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView

import java.util.ArrayList

class ProductSpinnerAdapter(var context: Context,var productDropdownItem : ArrayList<String>) : BaseAdapter(),
    SpinnerAdapter {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val textView = TextView(context)
        textView.text = productDropdownItem.get(position)
        return textView
    }

    override fun getItem(position: Int): Any {
        return productDropdownItem.get(position)
    }

    override fun getCount(): Int {
        return productDropdownItem.size
    }

    /**
     * The position doubles as the id, so ids follow list order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
