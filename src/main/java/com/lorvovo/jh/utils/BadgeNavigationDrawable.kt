package com.lorvovo.jh.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

/**
 * DrawerArrowDrawable that is always drawn in white, with a small badge dot at its top right
 * corner (unread messages).
 */
class BadgeNavigationDrawable(context: Context) : DrawerArrowDrawable(context) {

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    init {
        // As in NavigationDrawable: android.R.color.white, independent of the app theme.
        color = context.resources.getColor(android.R.color.white)
    }

    override fun draw(canvas: Canvas) {
        // The arrow is drawn first so the dot lies on top of it.
        super.draw(canvas)
        // The radius is an eighth of the width, so the dot spans a quarter of it. Bounds 48 px
        // wide give a 6 px radius, centred 6 px in from the top and right edges.
        val radius = bounds.width() / 8f
        canvas.drawCircle(bounds.right - radius, bounds.top + radius, radius, badgePaint)
    }
}
