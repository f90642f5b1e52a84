// Stand-in for the fraud-profiling SDK: no remote service; a profile request answers at once, through the
// EndNotifier and as its return value, with THM_OK and a session id of its own making (a random UUID).
package com.dalsalio.TrustDefender;

import java.util.UUID;

public class TrustDefender {
    private static final TrustDefender instance = new TrustDefender();

    private Config config;
    private boolean locationServicesPaused;

    public static TrustDefender getInstance() {
        return instance;
    }

    public void init(Config config) {
        this.config = config;
    }

    public ProfilingResult doProfileRequest(String requestId, EndNotifier notifier) {
        ProfilingResult result = new ProfilingResult(THMStatusCode.THM_OK, UUID.randomUUID().toString());
        notifier.complete(result);
        return result;
    }

    public void pauseLocationServices(boolean pause) {
        locationServicesPaused = pause;
    }
}
