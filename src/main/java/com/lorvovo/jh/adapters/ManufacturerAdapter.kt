/*
 * Shows Manufacturer items as rows of a name and a check box, and keeps each item's isSelected
 * flag and the checkedArrayOfManuf id list in step with the check boxes. Construction seeds the id
 * list from items already marked selected. Toggling a box writes the flag back into the item and
 * adds or removes its id. resetManufacturers clears both the flags and the ids and redraws.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.Manufacturer

import java.util.ArrayList

class ManufacturerAdapter(context: Context, private val resource: Int,
                          private var objects: ArrayList<Manufacturer>) : ArrayAdapter<Manufacturer>(context, resource, objects) {
    /**
     * Ids of the selected manufacturers, readable by callers.
     */
    var checkedArrayOfManuf = ArrayList<Int>()

    //fill checkedArrayOfManuf with ids of already selected manufacturers
    init{
        saveOldValue()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View
        var holder: Holder

        if (convertView == null) {
            holder = Holder()

            val inflater = LayoutInflater.from(parent.context)
            view = inflater.inflate(resource, parent, false)

            holder.name = view.findViewById<TextView>(R.id.item)
            holder.checkBox = view.findViewById<CheckBox>(R.id.checkBox)

            view.tag = holder
        } else {
            // view already defined, retrieve view holder
            holder = convertView.tag as Holder
            view = convertView
        }

        // The check box id is set to the row position so the listener can find which item changed
        // through buttonView.id.
        holder.checkBox!!.id = position
        holder.name!!.text = objects[position].name
        // The old listener is removed first so that setting isChecked for a recycled row does not
        // fire it and change another item or add its id again.
        holder.checkBox!!.setOnCheckedChangeListener(null)
        holder.checkBox!!.isChecked = objects[position].isSelected


        holder.checkBox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                objects.get(buttonView.id).isSelected = isChecked

                if (isChecked) {
                    checkedArrayOfManuf.add(objects[buttonView.id].id!!)
                } else {
                    // Removes the first entry equal to this id value, not the entry at an index.
                    checkedArrayOfManuf.remove(objects[buttonView.id].id!!)
                }
            }
        })

        return view
    }

    private class Holder {
        internal var name: TextView? = null
        internal var checkBox: CheckBox? = null
    }

    /**
     * Every flag and the id list are cleared, then the rows redraw unchecked.
     */
    fun resetManufacturers(){
        for(manuf in objects){
            manuf.isSelected = false
        }

        checkedArrayOfManuf.clear()

        notifyDataSetChanged()
    }

    /**
     * Runs from init; id!! throws if a selected manufacturer has a null id.
     */
    private fun saveOldValue(){
        if(objects.size > 0){
            for(manufacturer: Manufacturer in objects){
                if(manufacturer.isSelected == true){
                    checkedArrayOfManuf.add(manufacturer.id!!)
                }
            }
        }
    }
}
