// Stand-in for the fraud-profiling SDK: the kinds of cell network, a lower priority number being preferred.
package com.dalsalio.TrustDefender;

public final class CellNetwork {
    private CellNetwork() {
    }

    public enum CellNetworkType {
        WCDMA(1), GSM(2), LTE(0), CDMA(3), UNKOWN(4);

        private final int priority;

        CellNetworkType(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }

        public String getLabel() {
            return name();
        }
    }
}
