package com.lorvovo.jh.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListView

/**
 * ExpandableListView that measures all of its rows, so it shows at full height inside a
 * scrolling parent (a ScrollView or a RecyclerView row) instead of a single row.
 */
class HeightMeasuredExpandListView(context: Context, attrs: AttributeSet?) : ExpandableListView(context, attrs) {

    /**
     * Int.MAX_VALUE shr 2 keeps the size within the bits a MeasureSpec leaves for it. The parent's
     * height spec is ignored.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // AT_MOST with the largest size a spec holds makes ListView measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
