/*
 * Four tests, one per screen, share one fixture: two shadow packages plus matching running
 * processes, one process named with a :remote suffix. Each test opens its screen through its route
 * and idles until the screen finishes itself. All four then check that ResultPageActivity started
 * with the screen's type: 1 for boost, 4 for the cooler, 5 for power saving and 6 for antivirus.
 * Boost, cooler and power saving also check that a background kill reached one of the two
 * packages. Boost, power saving and antivirus check their stored times. The cooler and
 * power-saving tests also bind a fresh home list item to read its state after the run.
 */
package com.lorvaria.cleaner.module.home.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;
import com.lorvaria.cleaner.module.home.index.view.HomeListCpuCoolerView;
import com.lorvaria.cleaner.module.home.index.view.HomeListPowerSavingView;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving.NewPowerSavingActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import unnamed.AdUtils;
import unnamed.CleanTimeStore;
import unnamed.MemoryCleanManager;
import unnamed.RouterFacade;

/**
 * Jobs 7, 8, 9 and 15: phone boost, CPU cooler, power saving and antivirus. Each screen opens from its route, runs
 * its pass over the shadow device (running processes, installed packages, battery), stops the background apps
 * through ActivityManager, stores its time and ends on the result page of its type.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostJobTest {

    private static final String MUSIC = "com.example.music";
    private static final String GAME = "com.example.game";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the manager keeps the application of the test that created it
        java.lang.reflect.Field instance = MemoryCleanManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field drops the manager kept from an earlier test.
        instance.set(null, null);
        installApp(MUSIC, 2001);
        installApp(GAME, 2002);
        ActivityManager.RunningAppProcessInfo music = new ActivityManager.RunningAppProcessInfo(MUSIC, 2001, new String[]{MUSIC});
        // The process name carries a :remote suffix, while its package list holds the plain
        // package name.
        ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo(GAME + ":remote", 2002, new String[]{GAME});
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(music, game));
    }

    @Test
    public void boostStopsTheRunningAppsStoresItsTimeAndOpensTheResultPage() {
        Activity activity = open("/boost/BoostActivity", NewQuickenActivity.class);
        runUntilFinished(activity);

        // getBackgroundPackage returns the last package passed to killBackgroundProcesses; either
        // package is accepted because the kill order is not asserted.
        assertTrue(Arrays.asList(MUSIC, GAME).contains(shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage()));
        // One minute of slack shows the time was stored during this run.
        assertTrue(System.currentTimeMillis() - CleanTimeStore.getInstance().getLastPhoneBootTime() < 60_000L);
        // The boost time is also kept in a second store, which is checked separately.
        assertTrue(System.currentTimeMillis() - AdUtils.getLastBoostTime() < 60_000L);
        assertResultPage(1);
    }

    @Test
    public void cpuCoolerStopsTheRunningAppsAndTheHomeItemShowsTheCooledState() {
        Activity activity = open("/boost/CPUCoolerActivity", NewCpuCoolerActivity.class);
        runUntilFinished(activity);

        assertTrue(Arrays.asList(MUSIC, GAME).contains(shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage()));
        assertResultPage(4);
        HomeListCpuCoolerView item = new HomeListCpuCoolerView(app);
        // A fresh item bound after the run reads the stored state; grey 0xFF999999 is the
        // cooled-state colour the test expects.
        item.bind(new HomeListItemBean(0, ""));
        assertEquals(0xFF999999, ((TextView) item.findViewById(R.id.home_list_item_status)).getCurrentTextColor());
    }

    @Test
    public void powerSavingReadsTheBatteryAndTheHomeItemShowsTheSavedState() {
        // A capacity of 43 must appear in the description, proving the screen reads the level from
        // BatteryManager.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 43);
        Activity activity = open("/boost/PowerSaveActivity", NewPowerSavingActivity.class);
        assertTrue(((TextView) activity.findViewById(R.id.tv_function_desc)).getText().toString().contains("43"));
        runUntilFinished(activity);

        assertTrue(Arrays.asList(MUSIC, GAME).contains(shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage()));
        assertTrue(System.currentTimeMillis() - CleanTimeStore.getInstance().getLastPowerUserSavingTime() < 60_000L);
        assertResultPage(5);
        HomeListPowerSavingView item = new HomeListPowerSavingView(app);
        item.bind(new HomeListItemBean(0, ""));
        // The status view must be visible after a saving run.
        assertEquals(android.view.View.VISIBLE, item.findViewById(R.id.home_list_item_status).getVisibility());
    }

    @Test
    public void antivirusScansTheInstalledAppsStoresItsTimeAndOpensTheResultPage() {
        // No background kill is asserted for the antivirus screen, only its stored time and result
        // page.
        Activity activity = open("/virus/VirusScanActivity", NewAntivirusActivity.class);
        runUntilFinished(activity);

        assertTrue(System.currentTimeMillis() - CleanTimeStore.getInstance().getLastVirusCleanTime2() < 60_000L);
        assertResultPage(6);
    }

    private void installApp(String packageName, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Opens the screen through its route, as the home grid and notification do. */
    private Activity open(String path, Class<? extends Activity> screen) {
        RouterFacade.getInstance().build(path).navigation(app);
        Intent started = null;
        // Polls up to 100 times at 10 ms of simulated time each, since the start is not expected
        // at once.
        for (int i = 0; i < 100 && started == null; i++) {
            idle(10);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing started for " + path, started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // setup drives create, start, post-create, resume and visible, so the screen's work begins
        // here.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, started).setup();
        return controller.get();
    }

    /** Runs the main looper (and the scan and animation-loading threads) until the screen finishes. */
    private void runUntilFinished(Activity activity) {
        // Up to 600 steps of 100 ms, one simulated minute in all, with 2 ms of real sleep per
        // step.
        for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
            idle(100);
        }
        assertTrue(activity.getClass().getSimpleName() + " did not finish", activity.isFinishing());
    }

    private void assertResultPage(int type) {
        Intent result = null;
        // The screen's own start was already taken from the queue in open, so the next recorded
        // start is the result page.
        for (int i = 0; i < 100 && result == null; i++) {
            idle(10);
            result = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the result page was not opened", result);
        assertEquals("com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity", result.getComponent().getClassName());
        // -1 as the default makes a missing extra fail the comparison.
        assertEquals(type, result.getIntExtra("KEY_RESULT_TYPE", -1));
    }

    /**
     * Sleeps 2 ms of real time, then runs the main looper through the given simulated time.
     */
    private static void idle(long millis) {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
