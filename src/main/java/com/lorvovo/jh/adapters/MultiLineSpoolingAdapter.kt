/*
 * Lists countOfLines reel rows, each labelled with its number and productName and given a status.
 * noLines and filledLines hold 1-based reel numbers, while reelNumbers is compared with the
 * 0-based position. A row listed in noLines and below reelNumbers reads no_line; otherwise a row
 * in filledLines reads spooled. Otherwise the row at position reelNumbers is greyed out and any
 * other row stays blank.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R

/**
 * The mutable properties are read only at bind time, so changes show after the rows are redrawn.
 */
class MultiLineSpoolingAdapter(var countOfLines: Int, var reelNumbers: Int, var productName: String?, var noLines: List<Int>, var filledLines: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MultiLineSpoolingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textViewReelName: TextView = itemView.findViewById(R.id.textViewReelName)
        var textViewSpoolStatus: TextView = itemView.findViewById(R.id.textViewSpoolStatus)
        var llBGColor: ConstraintLayout = itemView.findViewById(R.id.llBGColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_spooling, parent, false)
        return MultiLineSpoolingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // With reelNumbers 3 and noLines [2], position 1 shows no_line; with noLines [5], position
        // 4 is not below 3 and falls through.
        if(noLines.contains(i + 1) && i < reelNumbers){
            (holder as MultiLineSpoolingViewHolder).textViewSpoolStatus.text = holder.textViewReelName.context.getString(R.string.no_line)
            holder.textViewSpoolStatus.setTextColor(holder.textViewReelName.context.resources.getColor(R.color.colorPrice))
            holder.llBGColor.setBackgroundColor(holder.textViewSpoolStatus.context.resources.getColor(android.R.color.white))
        } else if(filledLines.contains(i + 1)){
            (holder as MultiLineSpoolingViewHolder).textViewSpoolStatus.text = holder.textViewReelName.context.getString(R.string.spooled)
            holder.textViewSpoolStatus.setTextColor(holder.textViewReelName.context.resources.getColor(R.color.greenStockColor))
            holder.llBGColor.setBackgroundColor(holder.textViewSpoolStatus.context.resources.getColor(android.R.color.white))
        } else if(i == reelNumbers){
            (holder as MultiLineSpoolingViewHolder).textViewSpoolStatus.text = ""
            // With reelNumbers 3, position 3 (reel 4) turns grey unless filledLines already
            // matched it.
            holder.llBGColor.setBackgroundColor(holder.textViewSpoolStatus.context.resources.getColor(R.color.blockSpoolingGrey))
        } else {
            (holder as MultiLineSpoolingViewHolder).textViewSpoolStatus.text = ""
            // Text and background are reset because a recycled row may keep an earlier status.
            holder.llBGColor.setBackgroundColor(holder.textViewSpoolStatus.context.resources.getColor(android.R.color.white))
        }

        // Position 0 with productName "Line" gives "1. Line"; a null productName prints as "null".
        holder.textViewReelName.text = String.format("%s. %s", i + 1, productName)
    }

    override fun getItemCount(): Int {
        return countOfLines
    }

    /**
     * Only stores the value and notifies nothing, so rows change only when they are next bound.
     */
    fun setReelNumber(reelNumber: Int) {
        this.reelNumbers = reelNumber
    }

}
