package com.lorvovo.jh.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The white drawer icon with a red dot, shown while there are unread messages.
 */
public class BadgeNavigationDrawable extends NavigationDrawable {
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeNavigationDrawable(Context context) {
        super(context);
        dot.setColor(Color.RED);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        float radius = bounds.width() / 8f;
        canvas.drawCircle(bounds.right - radius, bounds.top + radius, radius, dot);
    }
}
