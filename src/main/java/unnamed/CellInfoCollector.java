/*
 * Turns the telephony service's cell list into a JSONArray holding one object per distinct cell,
 * and picks the reader once at class load time. On SDK_INT 23 and up the reader uses
 * getAllCellInfo; below that it uses getNeighboringCellInfo. Callers go through the shared
 * collector field. Both readers get TelephonyManager through the application context, fetch the
 * list, skip cells they have already written, and print and skip an entry that throws so the rest
 * are still returned.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CellInfoCollector {
    /**
     * Set once by the static block at the bottom: a CellCollectorApi23 when SDK_INT is 23 or more,
     * otherwise a BaseCellCollector. Callers can call collector.collectCells without checking the
     * version themselves.
     */
    public static final BaseCellCollector collector;

    public static class BaseCellCollector {
        /**
         * Returns null only for a null context. Otherwise it returns a possibly empty array with
         * one object per distinct cid, in the order getNeighboringCellInfo lists them.
         */
        public JSONArray collectCells(final Context context) {
            if (context == null) {
                return null;
            }
            final TelephonyManager telephonyManager = (TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            final JSONArray jsonArray = new JSONArray();
            // The outer catch only sees a SecurityException thrown by the list call itself, for
            // instance when the app lacks the permission it needs. The still empty jsonArray is
            // then returned.
            try {
                final List<NeighboringCellInfo> neighboringCellInfo = telephonyManager.getNeighboringCellInfo();
                // Holds the cids already written. contains compares boxed Integers with equals, so
                // entries that share a cid but differ in lac or rssi collapse to the first one.
                // Example: cids 10, 20, 10 give two objects, for 10 and 20.
                final ArrayList<Integer> list = new ArrayList<>();
                if (neighboringCellInfo == null) {
                    // A null list is treated as having no neighbours, so the result is an empty
                    // array rather than null.
                    return jsonArray;
                }
                for (int i = 0; i < neighboringCellInfo.size(); ++i) {
                    // An exception for one entry, including a JSONException or a SecurityException
                    // from a getter, is printed and only that entry is skipped.
                    try {
                        final NeighboringCellInfo neighboringCellInfo2 = neighboringCellInfo.get(i);
                        if (!list.contains(neighboringCellInfo2.getCid())) {
                            final JSONObject jsonObject = new JSONObject();
                            jsonObject.put("cellId", neighboringCellInfo2.getCid());
                            jsonObject.put("lac", neighboringCellInfo2.getLac());
                            jsonObject.put("rssi", neighboringCellInfo2.getRssi());
                            jsonObject.put("psc", neighboringCellInfo2.getPsc());
                            jsonObject.put("networktype", neighboringCellInfo2.getNetworkType());
                            // The cid is recorded only after every put has succeeded. An entry
                            // that failed part way therefore does not block a later entry with the
                            // same cid.
                            list.add(neighboringCellInfo2.getCid());
                            jsonArray.put(jsonObject);
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            catch (SecurityException ex2) {
                ex2.printStackTrace();
            }
            return jsonArray;
        }
    }

    @TargetApi(23)
    public static class CellCollectorApi23 extends BaseCellCollector {
        @Override
        public JSONArray collectCells(final Context context) {
            if (context == null) {
                return null;
            }
            final TelephonyManager telephonyManager = (TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            final JSONArray jsonArray = new JSONArray();
            try {
                final List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
                // Holds the identity objects already written, for all radio types in one list.
                // contains relies on each identity's equals, so a repeated cell is written once.
                final ArrayList<Object> list = new ArrayList<Object>();
                if (allCellInfo == null) {
                    return jsonArray;
                }
                for (int i = 0; i < allCellInfo.size(); ++i) {
                    try {
                        final CellInfo cellInfo = allCellInfo.get(i);
                        // A CellInfo subtype other than GSM, LTE, WCDMA or CDMA matches none of
                        // these branches and adds nothing to the array.
                        if (cellInfo instanceof CellInfoGsm) {
                            final CellSignalStrengthGsm cellSignalStrengthGsm = ((CellInfoGsm)cellInfo).getCellSignalStrength();
                            final CellIdentityGsm cellIdentityGsm = ((CellInfoGsm)cellInfo).getCellIdentity();
                            if (!list.contains(cellIdentityGsm)) {
                                final JSONObject jsonObject = new JSONObject();
                                jsonObject.put("cellId", cellIdentityGsm.getCid());
                                jsonObject.put("lac", cellIdentityGsm.getLac());
                                jsonObject.put("dbm", cellSignalStrengthGsm.getDbm());
                                jsonObject.put("mcc", cellIdentityGsm.getMcc());
                                jsonObject.put("mnc", cellIdentityGsm.getMnc());
                                jsonArray.put(jsonObject);
                                list.add(cellIdentityGsm);
                            }
                        }
                        else if (cellInfo instanceof CellInfoLte) {
                            final CellSignalStrengthLte cellSignalStrengthLte = ((CellInfoLte)cellInfo).getCellSignalStrength();
                            final CellIdentityLte cellIdentityLte = ((CellInfoLte)cellInfo).getCellIdentity();
                            if (!list.contains(cellIdentityLte)) {
                                final JSONObject jsonObject2 = new JSONObject();
                                jsonObject2.put("cellId", cellIdentityLte.getCi());
                                jsonObject2.put("tac", cellIdentityLte.getTac());
                                jsonObject2.put("dbm", cellSignalStrengthLte.getDbm());
                                jsonObject2.put("mcc", cellIdentityLte.getMcc());
                                jsonObject2.put("mnc", cellIdentityLte.getMnc());
                                jsonArray.put(jsonObject2);
                                list.add(cellIdentityLte);
                            }
                        }
                        else if (cellInfo instanceof CellInfoWcdma) {
                            final CellSignalStrengthWcdma cellSignalStrengthWcdma = ((CellInfoWcdma)cellInfo).getCellSignalStrength();
                            final CellIdentityWcdma cellIdentityWcdma = ((CellInfoWcdma)cellInfo).getCellIdentity();
                            if (!list.contains(cellIdentityWcdma)) {
                                final JSONObject jsonObject3 = new JSONObject();
                                jsonObject3.put("cellId", cellIdentityWcdma.getCid());
                                jsonObject3.put("lac", cellIdentityWcdma.getLac());
                                jsonObject3.put("dbm", cellSignalStrengthWcdma.getDbm());
                                jsonObject3.put("psc", cellIdentityWcdma.getPsc());
                                jsonObject3.put("mcc", cellIdentityWcdma.getMcc());
                                jsonObject3.put("mnc", cellIdentityWcdma.getMnc());
                                jsonArray.put(jsonObject3);
                                list.add(cellIdentityWcdma);
                            }
                        }
                        else if (cellInfo instanceof CellInfoCdma) {
                            final CellSignalStrengthCdma cellSignalStrengthCdma = ((CellInfoCdma)cellInfo).getCellSignalStrength();
                            final CellIdentityCdma cellIdentityCdma = ((CellInfoCdma)cellInfo).getCellIdentity();
                            if (!list.contains(cellIdentityCdma)) {
                                final JSONObject jsonObject4 = new JSONObject();
                                jsonObject4.put("nid", cellIdentityCdma.getNetworkId());
                                jsonObject4.put("sid", cellIdentityCdma.getSystemId());
                                jsonObject4.put("bid", cellIdentityCdma.getBasestationId());
                                jsonObject4.put("dbm", cellSignalStrengthCdma.getDbm());
                                jsonArray.put(jsonObject4);
                                list.add(cellIdentityCdma);
                            }
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            catch (SecurityException ex2) {
                ex2.printStackTrace();
            }
            return jsonArray;
        }
    }
    static {
        BaseCellCollector cellCollector;
        // Runs once when the class is first initialised, so the choice holds for the rest of the
        // process.
        if (Build.VERSION.SDK_INT >= 23) {
            cellCollector = new CellCollectorApi23();
        }
        else {
            cellCollector = new BaseCellCollector();
        }
        collector = cellCollector;
    }
}
