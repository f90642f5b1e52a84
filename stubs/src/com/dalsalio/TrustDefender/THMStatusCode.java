// Stand-in for the fraud-profiling SDK: the status of a profile request (the stand-in only ever answers THM_OK).
package com.dalsalio.TrustDefender;

public enum THMStatusCode {
    THM_OK("OK");

    private final String desc;

    THMStatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
