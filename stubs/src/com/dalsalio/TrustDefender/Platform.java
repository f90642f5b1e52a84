// Stand-in for the fraud-profiling SDK's platform checks, read from android.os.Build.
package com.dalsalio.TrustDefender;

import android.os.Build;

public final class Platform {
    private Platform() {
    }

    public static final class FeatureChecks {
        private FeatureChecks() {
        }

        public static boolean hasCellInfo() {
            return Build.VERSION.SDK_INT >= BuildInfo.VersionCodes.cellInfoApiLevel;
        }

        public static boolean hasCellInfoWcdma() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        }

        public static boolean hasCellInfoGsm() {
            return hasCellInfo();
        }

        public static boolean hasCellInfoLte() {
            return hasCellInfo();
        }

        public static boolean hasCellInfoCdma() {
            return hasCellInfo();
        }
    }

    public static final class BuildInfo {
        private BuildInfo() {
        }

        public static final class Version {
            public static final int sdkInt = Build.VERSION.SDK_INT;

            private Version() {
            }
        }

        public static final class VersionCodes {
            public static final int cellInfoApiLevel = Build.VERSION_CODES.JELLY_BEAN_MR1;

            private VersionCodes() {
            }
        }
    }
}
