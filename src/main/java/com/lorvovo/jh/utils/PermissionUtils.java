package com.lorvovo.jh.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks for screens that request permissions themselves.
 */
public class PermissionUtils {

    public static boolean hasPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static String[] makeArray(String... permissions) {
        return permissions;
    }

    /**
     * True when the given permission is among the results and was granted.
     */
    public static boolean permissionGranted(String[] permissions, int[] grantResults, String permission) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permissions[i].equals(permission)) return grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }
}
