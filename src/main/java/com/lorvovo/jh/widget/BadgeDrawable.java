/*
 * Draws a count in a red circle at the top right of its bounds. setCount stores the text and asks
 * for a redraw. draw sizes the circle from the current bounds each time, so the badge scales with
 * the icon it sits on.
 */
package com.lorvovo.jh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * The count drawn in a red circle over the top right of an icon (a layer of its LayerDrawable);
 * nothing is drawn for an empty count or "0".
 */
public class BadgeDrawable extends Drawable {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textRect = new Rect();
    private String count = "";

    public BadgeDrawable(Context context) {
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Ten scaled pixels, so the text follows the user's font size setting; with a
        // scaledDensity of 2 the size is 20 px.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(String count) {
        // A null count becomes the empty string, which draw treats as no badge.
        this.count = count == null ? "" : count;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (count.isEmpty() || count.equals("0")) return;
        Rect bounds = getBounds();
        // The radius is a quarter of the smaller side: bounds of 48 by 40 px give 10 px, with the
        // centre 10 px in from the right and top edges.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);
        textPaint.getTextBounds(count, 0, count.length(), textRect);
        // The alignment centres the text on x; adding half its measured height moves the baseline
        // below the centre, so the digits sit about midway in the circle.
        canvas.drawText(count, centerX, centerY + textRect.height() / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
