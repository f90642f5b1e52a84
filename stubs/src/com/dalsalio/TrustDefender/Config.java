// Stand-in for the fraud-profiling SDK (com.dalsalio.TrustDefender): the profiling settings, kept as given.
package com.dalsalio.TrustDefender;

import android.content.Context;

/**
 * The settings are only stored here, whereas in the real SDK they drive profiling.
 */
public class Config {
    private boolean registerForLocationServices;
    private String orgId;
    private String fpServer;
    private Context context;

    public Config setRegisterForLocationServices(boolean register) {
        registerForLocationServices = register;
        return this;
    }

    public Config setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public Config setFPServer(String server) {
        fpServer = server;
        return this;
    }

    public Config setContext(Context context) {
        this.context = context;
        return this;
    }
}
