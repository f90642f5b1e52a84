package com.lorvovo.jh.adapters

import android.content.Context
import android.widget.ArrayAdapter
import com.lorvovo.jh.R

/**
 * Spinner of plain strings; each row is the given layout, its text in R.id.text1.
 */
class SpinnerAdapter(context: Context, resource: Int, objects: Array<String>) :
    ArrayAdapter<String>(context, resource, R.id.text1, objects)
