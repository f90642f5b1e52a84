// Stand-in for the fraud-profiling SDK's exception reporter: no remote service, so it only logs.
package com.dalsalio.TrustDefender;

import android.util.Log;

public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(Throwable error) {
        Log.w("ExceptionReporter", error);
    }
}
