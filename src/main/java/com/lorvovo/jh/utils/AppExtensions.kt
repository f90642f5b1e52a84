/*
 * Standalone extension helpers for view visibility, layout inflation, a window flag, screen size
 * in pixels and a connectivity check; they share no state and need no call order.
 */
package com.lorvovo.jh.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * False maps to GONE, not INVISIBLE, so the hidden view also gives up its layout space.
 */
fun View.setVisibility(isVisible: Boolean) = if (isVisible) show() else hide()

fun ViewGroup.inflateView(resource: Int): View {
    // attachToRoot is false, so the view comes back unattached but sized with this group's layout
    // params; the caller must add it.
    return LayoutInflater.from(context).inflate(resource, this, false)
}

fun Window.removeStatusBar(){
    setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
}

inline val Context.displayWidth: Int
    get() {
        return resources.displayMetrics.widthPixels
    }

inline val Context.displayHeight: Int
    get() {
        return resources.displayMetrics.heightPixels
    }

fun Context.isNetworkAvailable() : Boolean {
    val connectivityManager: ConnectivityManager? = this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val networkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
    if (networkInfo != null && networkInfo.isConnected)
        return true
    else
        return false
}

fun emptyString() = ""
