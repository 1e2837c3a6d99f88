/*
 * Installs two shadow packages, one 90 days old and one 2 days old, then opens the app manager
 * through its route. It checks the list order, the stored visit time, the info dialog and the
 * uninstall intent. The order of the last steps matters: the package is removed from the shadow
 * package manager before the uninstall result arrives, so the reloaded list holds one app and the
 * finish dialog is the latest one.
 */
package com.lorvaria.cleaner.module.home.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AppInfoDialog;
import unnamed.CleanTimeStore;
import unnamed.RouterFacade;
import unnamed.UninstallFinishDialog;

/**
 * Job 11: the app manager lists the installed apps (longest unused first), opens an app's info dialog and starts
 * its uninstall; once the package is gone it leaves the list and the finish dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerJobTest {

    private static final String OLD_APP = "com.example.oldnotes";
    private static final String NEW_APP = "com.example.newgame";
    /**
     * Milliseconds in a day, 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Installed first but newer, so the expected order cannot come from install order.
        installApp(NEW_APP, "New game", System.currentTimeMillis() - 2 * DAY);
        installApp(OLD_APP, "Old notes", System.currentTimeMillis() - 90 * DAY);
    }

    @Test
    public void listsTheAppsOpensTheInfoDialogAndUninstalls() {
        Activity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_apps);
        // Measured and laid out by hand so the RecyclerView binds holders for positions 0 and 1;
        // findViewHolderForAdapterPosition returns null for unbound positions.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Old notes", nameAt(list, 0));
        assertEquals("New game", nameAt(list, 1));
        // The screen stores its visit time when it opens; one minute of slack covers slow runs.
        assertTrue(System.currentTimeMillis() - CleanTimeStore.getInstance().getLastAppManagerTime() < 60_000L);

        // Clicks the first row, the oldest app, which opens its info dialog.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof AppInfoDialog);
        assertEquals("Old notes", ((TextView) info.findViewById(R.id.app_name)).getText().toString());

        info.findViewById(R.id.button_uninstall).performClick();
        idle();
        // The uninstall is started for a result, so it is read from the activity's for-result
        // queue rather than the application's queue.
        Intent uninstall = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The data URI takes the form package:name, the form ACTION_DELETE uses.
        assertEquals("package:" + OLD_APP, uninstall.getDataString());

        // Removed before the result is delivered, so a reload after the result no longer sees the
        // package.
        shadowOf(app.getPackageManager()).removePackage(OLD_APP);
        // Passing the same intent lets the shadow match it to the pending request code.
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Only the latest dialog is checked, so the info dialog may still exist beneath it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UninstallFinishDialog);
    }

    private Activity open() {
        // The router starts the activity from the application context, so the start lands on the
        // application's queue.
        RouterFacade.getInstance().build("/boost/AppManagerActivity").navigation(app);
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing started for /boost/AppManagerActivity", started);
        assertEquals(AppManageActivity.class.getName(), started.getComponent().getClassName());
        // The shadow only records the start, so the intent is built into a live activity here.
        return Robolectric.buildActivity(AppManageActivity.class, started).setup().get();
    }

    private static String nameAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_app_name)).getText().toString();
    }

    private void installApp(String packageName, String label, long installTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel is what loadLabel returns, so it is the name the list and dialog show.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Sleeps 2 ms of real time, then runs 10 ms of simulated time on the main looper.
     */
    private static void idle() {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
}
