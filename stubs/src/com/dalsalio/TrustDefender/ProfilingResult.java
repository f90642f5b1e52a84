// Stand-in for the fraud-profiling SDK: the outcome of a profile request (status and session id).
package com.dalsalio.TrustDefender;

public class ProfilingResult {
    private final THMStatusCode status;
    private final String sessionID;

    public ProfilingResult(THMStatusCode status, String sessionID) {
        this.status = status;
        this.sessionID = sessionID;
    }

    public THMStatusCode getStatus() {
        return status;
    }

    public String getSessionID() {
        return sessionID;
    }
}
