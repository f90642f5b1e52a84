// Stand-in for the fraud-profiling SDK's logging helper, writing to android.util.Log.
package com.dalsalio.TrustDefender;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static String getTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static final class Detailed {
        private Detailed() {
        }

        public static void d(String tag, String message, String detail) {
            Log.d(tag, message + " " + detail);
        }
    }
}
