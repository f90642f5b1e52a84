// Stand-in for the fraud-profiling SDK: told when a profile request has finished.
package com.dalsalio.TrustDefender;

public interface EndNotifier {
    void complete(ProfilingResult result);
}
