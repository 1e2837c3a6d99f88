/*
 * Drives the app's runtime-permission requests: each entry point checks current grants with
 * PermissionChecker, may show one of the permission dialogs, and then calls requestPermissions,
 * whose reactive Boolean result becomes one of the PermissionCallback codes. requestPermissionFlow
 * is the main route; it branches on whether the request comes from home and on first-start and
 * dialog flags read through AdUtils. Along the way it posts a PermissionEvent on the default
 * EventBus, turns off Umeng logging and reports timing through PageTimer. Two pieces of static
 * state are shared: labelMap, which labels the per-permission analytics reports, and
 * dialogShowing, which stops a second first-start home dialog from appearing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.lorvaria.cleaner.module.permission.CommonPermissionDialog;
import com.lorvaria.cleaner.module.permission.FirstStartHomePermissionDialog;
import com.lorvaria.cleaner.module.permission.FirstStartPermissionStyle3Dialog;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PermissionHelper2 {


    /**
     * Maps each permission name that requestPermissions can ask for to the label sent with its
     * analytics report; the static block fills it once with four entries. A name with no entry
     * makes get return null, and that null is what gets reported.
     */
    private static final HashMap<String, String> labelMap;

    static {
        labelMap = new HashMap<>();
        labelMap.put(zg.OooO00o(""), zg.OooO00o(""));
        labelMap.put(zg.OooO00o(""), zg.OooO00o(""));
        labelMap.put(zg.OooO00o(""), zg.OooO00o(""));
        labelMap.put(zg.OooO00o(""), zg.OooO00o(""));
    }


    /**
     * Writes one log line, then turns off Umeng SDK logging through UMConfigure;
     * requestPermissionFlow calls it on each branch except its exception handler.
     */
    public static void disableUmengLog() {
        LogHelper.log(zg.OooO00o(""), zg.OooO00o(""));
        UMConfigure.setLogEnabled(false);

    }

    /**
     * Returns the shared map itself, not a copy, so a caller that changes it also changes the
     * labels requestPermissions reports.
     */
    public static HashMap getLabelMap() {
        return labelMap;
    }

    /**
     * Group codes for requestPermissions: BASIC adds one permission name, STORAGE two and PHONE
     * one; any other value is skipped, and a repeated code adds its names again.
     */
    public static final int GROUP_BASIC = 0;
    public static final int GROUP_STORAGE = 1;
    public static final int GROUP_PHONE = 2;

    /**
     * 86,400,000 ms, the minimum gap between two requests made through requestIfIntervalElapsed.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * Receives one result code per request. This class passes only codes 1 to 3 itself; the
     * home-dialog path forwards whatever state its dialog hands back.
     */
    public interface PermissionCallback {
        int RESULT_GRANTED = 1;
        int RESULT_DENIED = 2;
        int RESULT_PERMANENTLY_DENIED = 3;
        int RESULT_SKIPPED = 4;
        int RESULT_LATER = 5;

        void askPermissionResult(int result);
    }

    /**
     * Set when the first-start home dialog is put up and cleared by that dialog's callback; being
     * static, it holds across every activity.
     */
    public static boolean dialogShowing = false;

    /**
     * With an attached fragment, reports GRANTED when both names pass hasPermission and DENIED
     * otherwise. A null or detached fragment gives DENIED, and only that branch tolerates a null
     * callback.
     */
    public static void checkFragmentPermissions(Fragment fragment, PermissionCallback callback) {
        if (fragment != null && fragment.isAdded()) {
            PermissionChecker permissionChecker = new PermissionChecker(fragment);
            if (permissionChecker.hasPermission(zg.OooO00o(""))
                    && permissionChecker.hasPermission(zg.OooO00o(""))) {
                callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
            } else {
                callback.askPermissionResult(PermissionCallback.RESULT_DENIED);
            }
        } else {
            if (callback != null) {
                callback.askPermissionResult(PermissionCallback.RESULT_DENIED);
            }
        }
    }

    public static void requestWithDialog(final FragmentActivity activity, final PermissionCallback callback, final int... groups) {
        // Runs a plain request first; any result other than GRANTED, PERMANENTLY_DENIED included,
        // opens CommonPermissionDialog, which is handed the same callback and groups.
        requestPermissions(activity, granted -> {
            if (granted == PermissionCallback.RESULT_GRANTED) {
                callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
            } else {
                Dialog dialog = new CommonPermissionDialog(activity, callback, groups);
                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.askPermissionResult(PermissionCallback.RESULT_DENIED);
                }
            }
        }, groups);
    }


    /**
     * Returns true whenever AdUtils says the home dialog is needed and not yet shown, even when
     * dialogShowing keeps it from appearing; false in every other case.
     */
    public static boolean showFirstStartHomeDialog(FragmentActivity activity, final PermissionCallback callback, Observer<FirstStartHomePermissionDialog> dialogObserver) {
        if (AdUtils.isFirstStartHomeNeeded(activity) && !AdUtils.isFirstStartHomeShown(activity)) {
            // The dialog's state goes to the callback unchanged, then
            // AdUtils.setFirstStartHomeShown is called with false and the shared flag is cleared
            // so a later call can show the dialog again.
            FirstStartHomePermissionDialog dialog = new FirstStartHomePermissionDialog(activity, state -> {
                callback.askPermissionResult(state);
                AdUtils.setFirstStartHomeShown(activity, false);
                dialogShowing = false;
            });
            if (!dialogShowing) {
                // A failed show is only logged; the observer still receives the dialog and
                // dialogShowing still becomes true, so further home dialogs stay blocked until
                // that dialog's callback runs.
                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogObserver.onChanged(dialog);
                dialogShowing = true;
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Asks for all groups only when one of the three names is missing. Timing is reported as
     * success on both branches, as soon as requestAllPermissions returns, whether or not its
     * callback has fired yet.
     */
    private static void checkAndRequestPermissions(FragmentActivity activity, PermissionCallback callback) {
        PermissionChecker permissionChecker = new PermissionChecker(activity);

        if (permissionChecker.hasPermission(zg.OooO00o(""))
                && permissionChecker.hasPermission(zg.OooO00o(""))
                && permissionChecker.hasPermission(zg.OooO00o(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else {
            requestAllPermissions(activity, callback);
        }


        PageTimer.reportTimingDetail(true);
    }

    /**
     * isFromHome chooses between the home route, split by whether first start is done, and the
     * other route, split by AdUtils.isStyle3DialogNeeded. Each branch ends in GRANTED without
     * asking, in requestAllPermissions or in requestIfIntervalElapsed, and each posts a
     * PermissionEvent, in the Style3 dialog case only once its callback runs.
     */
    public static void requestPermissionFlow(FragmentActivity activity, boolean isFromHome, PermissionCallback callback) {
        try {
            if (isFromHome) {
                if (!AdUtils.isFirstStartDone(activity)) {
                    //家
                    PermissionChecker permissionChecker = new PermissionChecker(activity);

                    // All three names already granted: the result goes out at once and no request
                    // is made.
                    if (permissionChecker.hasPermission(zg.OooO00o(""))
                            && permissionChecker.hasPermission(zg.OooO00o(""))
                            && permissionChecker.hasPermission(zg.OooO00o(""))) {
                        LogHelper.log(zg.OooO00o(""), zg.OooO00o(""));
                        disableUmengLog();
                        PermissionEvent permissionEvent = new PermissionEvent(new ArrayList<>(Arrays.asList(zg.OooO00o(""))));
                        EventBus.getDefault().post(permissionEvent);
                        callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
                    } else {
                        LogHelper.log(zg.OooO00o(""), zg.OooO00o(""));
                        PageTimer.reportTimingDetail(true);
                        disableUmengLog();
                        requestAllPermissions(activity, callback);
                        // Here the event is posted after the request starts; in the
                        // first-start-done branch below it is posted before.
                        PermissionEvent permissionEvent = new PermissionEvent(new ArrayList<>(Arrays.asList(zg.OooO00o(""))));
                        EventBus.getDefault().post(permissionEvent);
                    }
                } else {
                    LogHelper.log(zg.OooO00o(""), zg.OooO00o(""));

                    PageTimer.reportTimingDetail(true);
                    disableUmengLog();
                    PermissionEvent permissionEvent = new PermissionEvent(new ArrayList<>(Arrays.asList(zg.OooO00o(""))));
                    EventBus.getDefault().post(permissionEvent);
                    requestAllPermissions(activity, callback);


                }
            } else {
                boolean isOpenImmediate = AdUtils.isStyle3DialogNeeded(activity);
                // When isStyle3DialogNeeded returns true no dialog appears and the once-a-day
                // limit applies; when false, FirstStartPermissionStyle3Dialog is shown and its
                // callback starts the full request whatever hasAllow says.
                if (isOpenImmediate) {
                    LogHelper.log(zg.OooO00o(""), zg.OooO00o(""));
                    EventBus.getDefault().post(new PermissionEvent(new ArrayList<>(Arrays.asList(zg.OooO00o("")))));
                    disableUmengLog();
                    requestIfIntervalElapsed(activity, callback);
                } else {
                    LogHelper.log(zg.OooO00o(""), zg.OooO00o(""));
                    FirstStartPermissionStyle3Dialog styleDialog = new FirstStartPermissionStyle3Dialog(activity, hasAllow -> {
                        disableUmengLog();
                        requestAllPermissions(activity, callback);
                        PermissionEvent permissionEvent = new PermissionEvent(new ArrayList<>(Arrays.asList(zg.OooO00o(""))));
                        EventBus.getDefault().post(permissionEvent);
                        return null;
                    });
                    styleDialog.show();
                }


            }

        } catch (Exception e) {
            // Only exceptions thrown while this method runs reach here, not ones thrown later
            // inside a dialog callback or request result. The caller then gets DENIED, timing is
            // reported as failure and a PermissionEvent is still posted.
            e.printStackTrace();

            LogHelper.log(zg.OooO00o(""), zg.OooO00o("") + e.getMessage());
            callback.askPermissionResult(PermissionCallback.RESULT_DENIED);
            PageTimer.reportTimingDetail(false);
            PermissionEvent permissionEvent = new PermissionEvent(new ArrayList<>(Arrays.asList(zg.OooO00o(""))));
            EventBus.getDefault().post(permissionEvent);
        }
    }


    /**
     * Skips the time check entirely when all three names are already granted.
     */
    private static void requestIfIntervalElapsed(FragmentActivity activity, PermissionCallback callback) {
        PermissionChecker permissionChecker = new PermissionChecker(activity);

        if (permissionChecker.hasPermission(zg.OooO00o(""))
                && permissionChecker.hasPermission(zg.OooO00o(""))
                && permissionChecker.hasPermission(zg.OooO00o(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else {
            // Example: last request at 10:00, now 09:00 the next day gives 82,800,000 ms, not over
            // ONE_DAY_MILLIS, so PERMANENTLY_DENIED is returned without asking; a gap of exactly
            // 86,400,000 ms is refused too.
            long currentTime = System.currentTimeMillis();
            long lastShowTime = AdUtils.getLastPermissionTime(activity);

            // Only ask again once a full day has passed since the last request
            if (currentTime - lastShowTime <= ONE_DAY_MILLIS) {

                LogHelper.log(zg.OooO00o(""), zg.OooO00o(""));
                callback.askPermissionResult(PermissionCallback.RESULT_PERMANENTLY_DENIED);
            } else {

                LogHelper.log(zg.OooO00o(""), zg.OooO00o(""));
                // The time is stored before asking, so the next day-long wait starts now even if
                // this request ends in a denial.
                AdUtils.setLastPermissionTime(activity, currentTime);
                requestAllPermissions(activity, callback);

            }
        }
        // Reached on every branch, so timing counts as success even when the interval check
        // refused the request.
        PageTimer.reportTimingDetail(true);
    }

    /**
     * Asks for the BASIC and STORAGE groups, three names in all, without checking first.
     */
    public static void requestBasicPermissions(FragmentActivity activity, PermissionCallback callback) {
        requestPermissions(activity, callback, GROUP_BASIC, GROUP_STORAGE);
    }

    /**
     * All three groups, four names; every requesting branch of the flow methods above goes through
     * here.
     */
    public static void requestAllPermissions(FragmentActivity activity, PermissionCallback callback) {

        requestPermissions(activity, callback, GROUP_BASIC, GROUP_STORAGE, GROUP_PHONE);
    }

    /**
     * Asks only when one of the two storage names is missing; otherwise answers GRANTED without a
     * request.
     */
    public static void requestStoragePermissions(FragmentActivity activity, PermissionCallback callback) {
        PermissionChecker permissionChecker = new PermissionChecker(activity);
        if (permissionChecker.hasPermission(zg.OooO00o(""))
                && permissionChecker.hasPermission(zg.OooO00o(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else {
            requestPermissions(activity, callback, GROUP_STORAGE);
        }
    }

    /**
     * Builds the name list from the group codes in the order given, asks for all of them through
     * one observable, and maps its Boolean to a callback code. Each result also reports, per
     * requested name, its labelMap label and whether hasPermission passes at that moment.
     */
    public static void requestPermissions(FragmentActivity activity, final PermissionCallback callback, final int... groups) {
        final List<String> permissions = new ArrayList<>();

        for (int group : groups) {
            switch (group) {
                case GROUP_BASIC:
                    permissions.add(zg.OooO00o(""));
                    break;
                case GROUP_STORAGE:
                    permissions.add(zg.OooO00o(""));
                    permissions.add(zg.OooO00o(""));
                    break;
                case GROUP_PHONE:
                    permissions.add(zg.OooO00o(""));
                    break;
                default:
                    break;
            }
        }

        final PermissionChecker permissionChecker = new PermissionChecker(activity);
        final String[] permissionsArray = permissions.toArray(new String[permissions.size()]);

        permissionChecker.requestPermissionsObservable(permissionsArray).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean allGranted) throws Exception {
                if (allGranted) {
                    callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
                } else {
                    // Distinguish a plain denial from a permanent one
                    permissionChecker.requestPermissionsWithRationale(activity, permissionsArray)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    // A true rationale result is passed on as a plain DENIED,
                                    // false as PERMANENTLY_DENIED.
                                    if (granted) {
                                        callback.askPermissionResult(PermissionCallback.RESULT_DENIED);
                                    } else {
                                        callback.askPermissionResult(PermissionCallback.RESULT_PERMANENTLY_DENIED);
                                    }
                                }
                            });


                }

                // Runs right after either branch is started, so it reports grants as they stand
                // when the first result arrives; a repeated group code reports the same name
                // twice.
                for (int i = 0; i < permissions.size(); i++) {

                    String permission = permissions.get(i);

                    AnalyticsReporter.report(labelMap.get(permission), permissionChecker.hasPermission(permission) ? zg.OooO00o("") : zg.OooO00o(""), zg.OooO00o(""));
                }
            }
        });
    }

    /**
     * Returns false regardless of its arguments.
     */
    public static boolean shouldShowPermissionDialog(Activity activity, boolean showDialog) {
        return false;
    }

}
