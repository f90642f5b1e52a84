package com.lorvovo.jh.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runtime permission helpers.
 */
object PermissionUtils {

    /**
     * With no permissions given, all() returns true.
     */
    fun hasPermissions(activity: Activity, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Copies the varargs into a new array, ready for a permission request.
     */
    fun makeArray(vararg permissions: String): Array<String> = arrayOf(*permissions)

    /**
     * True when [permission] is among the requested [permissions] and its result is granted.
     */
    fun permissionGranted(permissions: Array<String>, grantResults: IntArray, permission: String): Boolean =
        grantResults.getOrNull(permissions.indexOf(permission)) == PackageManager.PERMISSION_GRANTED
}
