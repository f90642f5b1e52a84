package com.dalsalio.TrustDefender;

import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;

import com.dalsalio.TrustDefender.CellNetwork.CellNetworkType;
import com.dalsalio.TrustDefender.Platform.FeatureChecks;
import com.dalsalio.TrustDefender.internal.ReflectionTarget;
import com.dalsalio.TrustDefender.internal.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import lombok.SneakyThrows;

public class CellInfoCollector {

    private static final String logTag = LogUtil.getTag(CellInfoCollector.class);

    @Nonnull
    private static CellNetworkType getNetworkType(CellInfo info) {
        if (FeatureChecks.hasCellInfoWcdma() && info instanceof CellInfoWcdma) {
            return CellNetworkType.WCDMA;
        }

        if (FeatureChecks.hasCellInfoGsm() && info instanceof CellInfoGsm) {
            return CellNetworkType.GSM;
        }

        if (FeatureChecks.hasCellInfoLte() && info instanceof CellInfoLte) {
            return CellNetworkType.LTE;
        }

        if (FeatureChecks.hasCellInfoCdma() && info instanceof CellInfoCdma) {
            return CellNetworkType.CDMA;
        }

        return CellNetworkType.UNKOWN;
    }

    // A cell id is unusable when any of its parts is unavailable
    private static boolean isValidCellId(int cid, int mnc, int mcc, int lac) {
        return cid != CellInfo.UNAVAILABLE && mnc != CellInfo.UNAVAILABLE
                && mcc != CellInfo.UNAVAILABLE && lac != CellInfo.UNAVAILABLE;
    }

    @SneakyThrows
    private static void putSignalStrength(@Nonnull CellSignalStrength strength,
                                          String id,
                                          @Nonnull Map<String, String> map) {
        // An ASU level of 99 means the value is unknown and is not usable.
        if (strength.getAsuLevel() != 99) {
            Method method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", '\u00C3', '\u0005'),
                    String.class, char.class, char.class, char.class);
            String key;
            try {
                key = (String) method.invoke(null, "", '\u0017', ':', '\0');
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            map.put(key, String.valueOf(strength.getAsuLevel()));
        }

        Method method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", '\u0017', '\u0004'),
                String.class, char.class, char.class);
        String key;
        try {
            key = (String) method.invoke(null, "", '\u00C3', '\u0005');
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        map.put(key, String.valueOf(strength.getDbm()));

        method = ReflectionTarget.class.getMethod(StringDecoder.decodeTriple("", '\u0017', ':', '\0'),
                String.class, char.class, char.class);
        try {
            key = (String) method.invoke(null, "", '\u0017', '\u0004');
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        map.put(key, String.valueOf(strength.getLevel()));

        method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", 'G', '\u0004'),
                String.class, char.class, char.class);
        try {
            key = (String) method.invoke(null, "", 'G', '\u0004');
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        map.put(key, id);
    }

    @SneakyThrows
    private static List<CellInfo> getAllCellInfo(@Nonnull Context context) {
        if (!FeatureChecks.hasCellInfo()) {
            return null;
        }

        Method method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", 'Z', '\u0005'),
                String.class, char.class, char.class);
        try {
            String serviceName;
            try {
                serviceName = (String) method.invoke(null, "", 'Z', '\u0005');
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            TelephonyManager tm = null;
            Object o = context.getSystemService(serviceName);
            if (o instanceof TelephonyManager) {
                tm = (TelephonyManager) o;
            }

            if (tm != null && Platform.BuildInfo.Version.sdkInt >= Platform.BuildInfo.VersionCodes.cellInfoApiLevel) {
                return tm.getAllCellInfo();
            }
        } catch (SecurityException se) {
            Method messageMethod = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", '\u008C', '\u0001'),
                    String.class, char.class, char.class);
            String message;
            try {
                message = (String) messageMethod.invoke(null, "", '\u008C', '\u0001');
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            LogUtil.Detailed.d(logTag, message, se.toString());
            ExceptionReporter.report(se);
        } catch (Exception e) {
            LogUtil.i(logTag, e.toString());
        }

        return null;
    }

    public static Map<String, String> getCellSignalMap(@Nonnull Context context) {
        Map<String, String> fields = new HashMap<>();

        List<CellInfo> cellInfoArray = getAllCellInfo(context);

        if ((cellInfoArray != null) && (cellInfoArray.size() > 0)) {
            for (CellInfo info : cellInfoArray) {
                if (info.isRegistered()) {
                    CellSignalStrength strength;
                    CellNetworkType type = getNetworkType(info);

                    switch (type) {
                        case WCDMA:
                            strength = ((CellInfoWcdma) info).getCellSignalStrength();
                            putSignalStrength(strength, ((CellInfoWcdma) info).getCellIdentity().toString(), fields);
                            break;

                        case LTE:
                            strength = ((CellInfoLte) info).getCellSignalStrength();
                            putSignalStrength(strength, ((CellInfoLte) info).getCellIdentity().toString(), fields);
                            break;

                        case GSM:
                            strength = ((CellInfoGsm) info).getCellSignalStrength();
                            putSignalStrength(strength, ((CellInfoGsm) info).getCellIdentity().toString(), fields);
                            break;

                        case CDMA:
                            putSignalStrength(((CellInfoCdma) info).getCellSignalStrength(), ((CellInfoCdma) info).getCellIdentity().toString(), fields);
                            break;

                        default:
                            break;
                    }

                    // give up when a registered cell did not yield the expected signal fields
                    if (fields.size() < 3) {
                        return null;
                    }
                }
            }
        }

        return fields;
    }

    /*
    * Here are the fields used to create the Cell Id string
    * GSM and WCDMA -  Cell Id, MCC, MNC, LAC -  Cell variables
    * CDMA -   Base Station Id, System Id, Network Id - Cell variables
    * LTE -   Ci, MCC, MNC, TAC - Cell variables
    */
    @SneakyThrows
    public static String getCellIdentityString(@Nonnull Context context) {
        int cid;
        int lac;
        int mcc;
        int mnc;
        int system_id;
        int network_id;
        int base_station_id;
        int tac;
        int ci;

        CellNetworkType cellNetworkType = CellNetworkType.LTE; // Choose LTE to start with
        boolean firstRead = true;

        StringBuilder cellIdentity = new StringBuilder();

        List<CellInfo> cellInfoArray = getAllCellInfo(context);

        if ((cellInfoArray != null) && (cellInfoArray.size() > 0)) {
            for (CellInfo info : cellInfoArray) {
                if (info.isRegistered()) {
                    CellNetworkType type = getNetworkType(info);

                    // Use higher priority network type: its identity replaces the one read before
                    if (firstRead || cellNetworkType.getPriority() > type.getPriority()) {
                        firstRead = false;
                        cellIdentity.setLength(0);
                        Method method;
                        String prefix;

                        switch (type) {
                            case WCDMA:
                                CellIdentityWcdma cellIdentityWcdma = ((CellInfoWcdma) info).getCellIdentity();

                                cid = cellIdentityWcdma.getCid();
                                mnc = cellIdentityWcdma.getMnc();
                                mcc = cellIdentityWcdma.getMcc();
                                lac = cellIdentityWcdma.getLac();

                                if (isValidCellId(cid, mnc, mcc, lac)) {
                                    cellIdentity.append(type.getLabel());

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodeTriple("", 't', '\u00FB', '\u0002'),
                                            String.class, char.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", 'n', '\u00CF', '\u0003');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(cid);

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", '\u000E', '\u0003'),
                                            String.class, char.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", 't', '\u00FB', '\u0002');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(mcc);

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", '\u009A', '\u0001'),
                                            String.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", '\u000E', '\u0003');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(mnc);

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodeTriple("", '\u00A4', '\f', '\u0002'),
                                            String.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", '\u009A', '\u0001');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(lac);
                                }
                                break;

                            case LTE:
                                CellIdentityLte cellIdentityLte = ((CellInfoLte) info).getCellIdentity();

                                ci = cellIdentityLte.getCi();
                                mnc = cellIdentityLte.getMnc();
                                mcc = cellIdentityLte.getMcc();
                                tac = cellIdentityLte.getTac();

                                if (isValidCellId(ci, mnc, mcc, tac)) {
                                    cellIdentity.append(type.getLabel());

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodeTriple("", 'J', '\u00B9', '\u0003'),
                                            String.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", '\u00AF', '\0');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(ci);

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", 'D', '\0'),
                                            String.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", 'r', '\u0004');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(mcc);

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodeTriple("", 'n', '\u00CF', '\u0003'),
                                            String.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", '\u0014', '\u0001');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(mnc);

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", '\u00DD', '\u0002'),
                                            String.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", 'D', '\0');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(tac);
                                }
                                break;

                            case GSM:
                                CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) info).getCellIdentity();

                                cid = cellIdentityGsm.getCid();
                                mcc = cellIdentityGsm.getMcc();
                                mnc = cellIdentityGsm.getMnc();
                                lac = cellIdentityGsm.getLac();

                                if (isValidCellId(cid, mnc, mcc, lac)) {
                                    cellIdentity.append(type.getLabel());

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodeTriple("", 'e', '\u00AF', '\u0003'),
                                            String.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", 'K', '\0');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(cid);

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", '\u009F', '\u0002'),
                                            String.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", '\u00F8', '\u0004');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(mcc);

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", '\u00EE', '\u0001'),
                                            String.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", '!', '\u0001');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(mnc);

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", 'L', '\u0001'),
                                            String.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", '\u00F3', '\0');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(lac);
                                }
                                break;

                            case CDMA:
                                CellIdentityCdma cellIdentityCdma = ((CellInfoCdma) info).getCellIdentity();

                                base_station_id = cellIdentityCdma.getBasestationId();
                                system_id = cellIdentityCdma.getSystemId();
                                network_id = cellIdentityCdma.getNetworkId();

                                if (isValidCellId(base_station_id, system_id, 0, network_id)) {
                                    cellIdentity.append(type.getLabel());

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", '\u00C9', '\u0002'),
                                            String.class, char.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", '\f', '\u00C9', '\u0003');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(base_station_id);

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", '\u00DD', '\u0003'),
                                            String.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", '\u009F', '\u0002');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(system_id);

                                    method = ReflectionTarget.class.getMethod(StringDecoder.decodePair("", '\u000B', '\u0002'),
                                            String.class, char.class, char.class);
                                    try {
                                        prefix = (String) method.invoke(null, "", '\u00CA', '\u0005');
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                    cellIdentity.append(prefix).append(network_id);
                                }
                                break;

                            default:
                                break;
                        }

                        cellNetworkType = type;
                    }
                }
            }
        }

        return cellIdentity.toString();
    }
}
