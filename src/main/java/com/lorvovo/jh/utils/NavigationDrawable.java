/*
 * Drawer arrow icon that tints itself white as soon as it is created, using the colour from the
 * given context's resources.
 */
package com.lorvovo.jh.utils;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class NavigationDrawable extends DrawerArrowDrawable {
    public NavigationDrawable(Context context) {
        super(context);

        setColor(context.getResources().getColor(android.R.color.white));
    }
}
