/*
 * Robolectric tests of the home-screen widget providers. They run with ShadowWidgetUpdates so that
 * provider-wide updates reach the shadow's widgets. setUp points Utils at the test's Application
 * and turns on pin support in the shadow AppWidgetManager. tearDown calls stopUpdating on the
 * shared WidgetClearBoostBatteryUpdateUtil INSTANCE after each test. Each test creates widgets on
 * the shadow, drains the main looper with idle so posted work runs, and reads the inflated views.
 * It then fires the click PendingIntents through assertOpens and checks which activity the shadow
 * Application recorded as started.
 */
package com.lorvaria.cleaner.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving.NewPowerSavingActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;
import com.lorvaria.cleaner.view.notification.ResidentNotificationHost;
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBattery4X1;
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBatteryUpdateUtil;

import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.CleanTimeStore;
import unnamed.StringDecoder;
import unnamed.WidgetEnabler;

/**
 * Job 20: the home-screen widgets. Each widget is added on the shadow AppWidgetManager, its update shows values
 * computed from the shadows, and its click PendingIntents open the screens the code names. The 1x1 and 3x1 clicks
 * are broadcasts to NotificationActionReceiver (registered by the resident notification), which opens the main
 * activity with the function code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetUpdates.class)
public class WidgetJobTest {

    private Application app;
    private AppWidgetManager appWidgetManager;
    private ShadowAppWidgetManager shadowWidgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        appWidgetManager = AppWidgetManager.getInstance(app);
        shadowWidgets = shadowOf(appWidgetManager);
        // Set for every test, so the shadow reports widget pinning as supported.
        shadowWidgets.setRequestPinAppWidgetSupported(true);
    }

    @After
    public void tearDown() {
        WidgetClearBoostBatteryUpdateUtil.INSTANCE.stopUpdating();
    }

    @Test
    public void widget4x1ShowsMemoryBatteryAndStorageAndOpensItsScreens() throws Exception {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1 GiB available give 3 GiB used out of 4, which is the 75.0 asserted
        // below as the widget's memory percentage.
        memoryInfo.totalMem = 4L << 30;
        memoryInfo.availMem = 1L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57);
        // boosted just now: the memory percentage is shown instead of the boost prompt
        CleanTimeStore.getInstance().setLastPhoneBootTime(System.currentTimeMillis());

        // createWidget makes the shadow inflate the layout and call the provider's update for the
        // new id. idle then runs anything the provider posted to the main looper before the view
        // is read.
        int widgetId = shadowWidgets.createWidget(WidgetClearBoostBattery4X1.class, R.layout.widget_clear_boost_battery_layout);
        idle();
        View view = shadowWidgets.getViewFor(widgetId);
        assertEquals("75.0", text(view, R.id.tv_boost_desc));
        assertEquals("57%", text(view, R.id.tv_battery_size));
        // Only the separator is checked, since the storage sizes are not set through a shadow in
        // this test.
        assertTrue(text(view, R.id.tv_clear_size).contains("/"));
        assertTrue(WidgetClearBoostBatteryUpdateUtil.INSTANCE.hasWidgetAdded(app, WidgetClearBoostBattery4X1.class));

        // Each lookup needs the same request code and target screen the provider used. Codes 4501
        // to 4503 pair with the three screens, and any mismatch makes activity() fail on null.
        assertOpens(activity(4501, NewJunkCleanActivity.class), NewJunkCleanActivity.class);
        assertOpens(activity(4502, NewQuickenActivity.class), NewQuickenActivity.class);
        assertOpens(activity(4503, NewPowerSavingActivity.class), NewPowerSavingActivity.class);
    }

    @Test
    public void widgets1x1And3x1UpdateAndTheirClicksOpenTheMainActivity() throws Exception {
        // Without the posted notification its NotificationActionReceiver is not registered, so the
        // broadcast clicks below would start nothing.
        ResidentNotificationHost.post(app);

        int id1x1 = shadowWidgets.createWidget(CleanWidget1x1Widget.class, R.layout.widget_clean_1x1);
        idle();
        assertNotNull(shadowWidgets.getViewFor(id1x1).findViewById(R.id.root));
        // Request codes 8, 32 and 16 must equal those the providers gave their broadcast
        // PendingIntents. Each of these clicks ends in CleanerADStartActivity.
        assertOpens(broadcast(8), CleanerADStartActivity.class);

        int id3x1 = shadowWidgets.createWidget(CleanWidget3x1Widget.class, R.layout.widget_clean_3x1);
        idle();
        View view3x1 = shadowWidgets.getViewFor(id3x1);
        assertEquals(View.GONE, view3x1.findViewById(R.id.junk_clean_bubble).getVisibility());
        assertOpens(broadcast(32), CleanerADStartActivity.class);
        assertOpens(broadcast(16), CleanerADStartActivity.class);
    }

    @Test
    public void pinningAddsThe4x1Widget() {
        WidgetEnabler.enableWidget(app, WidgetClearBoostBattery4X1.class);
        assertEquals(1, appWidgetManager.getAppWidgetIds(new ComponentName(app, WidgetClearBoostBattery4X1.class)).length);
        assertTrue(WidgetClearBoostBatteryUpdateUtil.INSTANCE.hasWidgetAdded(app, WidgetClearBoostBattery4X1.class));
    }

    /**
     * FLAG_NO_CREATE only looks up a PendingIntent already made with this request code and an
     * equal intent (extras don't count). A null result therefore means the widget never created
     * that click.
     */
    private PendingIntent activity(int requestCode, Class<?> screen) {
        PendingIntent pendingIntent = PendingIntent.getActivity(app, requestCode, new Intent(app, screen), PendingIntent.FLAG_NO_CREATE);
        assertNotNull("no click PendingIntent for " + screen.getSimpleName(), pendingIntent);
        return pendingIntent;
    }

    private PendingIntent broadcast(int requestCode) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(app, requestCode, new Intent(StringDecoder.decode("")),
                PendingIntent.FLAG_NO_CREATE);
        assertNotNull("no click PendingIntent with request code " + requestCode, pendingIntent);
        return pendingIntent;
    }

    /**
     * getNextStartedActivity takes the oldest recorded start off the shadow's queue, so checks
     * must follow send order and each one consumes one start. The idle in between lets a broadcast
     * click pass through the receiver before the start is read.
     */
    private void assertOpens(PendingIntent pendingIntent, Class<?> screen) throws PendingIntent.CanceledException {
        pendingIntent.send();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
