package com.lorvovo.jh.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView of a full-screen photo page (row_image_pager).
 */
class CustomImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
