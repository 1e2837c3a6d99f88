/*
 * Exercises the cleaner's result flow under Robolectric. The WeChat and short-video clean screens
 * are opened through their routes, left to scan, and then cleaned; each is expected to delete a
 * seeded cache file, record a clean time and start the type-3 result page. Separately, the test
 * builds both result page classes for every type from 0 to 6, and checks that the type-0 page's
 * deep-clean upsell reaches its end layout. The helpers share one pattern: trigger an action, then
 * poll with idle until a view state or a started intent appears, failing with a message if the
 * bound runs out.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.CleanTimeStore;
import unnamed.RouterFacade;

/**
 * Jobs 10 and 14: the WeChat and short-video clean screens delete their apps' cache files, show their result card and
 * open the result page of type 3; every result type opens its page, and on the junk and boost results the deep-clean
 * upsell counts down, runs its scan (no reward video fills) and shows the deep-clean result.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultPageJobTest {

    /**
     * JUnit creates a new instance for each test, so each test reads the application that
     * Robolectric set up for it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * ARouter keeps the context of the first application it started with and opens pages without a caller's context
     * (ResultPageActivity.start) from it; each Robolectric test has a new application, so point it at this one.
     */
    @Before
    public void routeFromThisApplication() throws Exception {
        // The field is static, so set below takes null as its target; setAccessible lets the write
        // through whatever the field's access modifier is.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    @Test
    public void wechatCleanDeletesTheCacheAndOpensTheResultPage() throws IOException {
        // A 4096-byte file in the app's cache folder is what the screen should find, and after
        // clean it must be gone.
        File cache = file("Android/data/com.tencent.mm/cache/img.tmp", 4096);
        Activity activity = open("/boost/WechatCleanActivity", WechatCleanActivity.class);
        clean(activity);

        assertFalse(cache.exists());
        // A clean time within the last minute shows that the screen recorded this clean in
        // CleanTimeStore.
        assertTrue(System.currentTimeMillis() - CleanTimeStore.getInstance().getLastWechatCleanTime() < 60_000L);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.short_clean_result).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_clean_number).getVisibility());
        // The clean screen itself starts the result page, so this reads the next started intent
        // rather than building one.
        openResultPage(3);
    }

    @Test
    public void shortVideoCleanDeletesTheCacheAndOpensTheResultPage() throws IOException {
        File cache = file("Android/data/com.ss.android.ugc.aweme/cache/video.mp4", 8192);
        Activity activity = open("/video/clean", ShortVideoCleanActivity.class);
        clean(activity);

        assertFalse(cache.exists());
        assertTrue(System.currentTimeMillis() - CleanTimeStore.getInstance().getLastVideoCleanTime() < 60_000L);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.short_clean_result).getVisibility());
        openResultPage(3);
    }

    @Test
    public void everyResultTypeOpensItsPage() {
        // Covers seven types, 0 through 6. Each round builds both page classes from hand-made
        // intents, with no clean screen involved.
        for (int type = 0; type <= 6; type++) {
            Intent intent = new Intent(app, ResultPageActivity.class).putExtra("KEY_RESULT_TYPE", type)
                    .putExtra("key_tip", "12MB");
            ResultPageActivity page = Robolectric.buildActivity(ResultPageActivity.class, intent).setup().get();
            // resultType is read straight from the page, which shows that the intent extra reached
            // it.
            assertEquals(type, page.resultType);
            assertEquals(View.VISIBLE, page.findViewById(R.id.view_result_tips).getVisibility());

            // Only the new page gets key_result_desc, and its text must appear unchanged in
            // tv_result_desc, for example "desc 4" for type 4.
            Intent newIntent = new Intent(app, NewResultPageActivity.class).putExtra("KEY_RESULT_TYPE", type)
                    .putExtra("key_tip", "12MB").putExtra("key_result_desc", "desc " + type);
            NewResultPageActivity newPage = Robolectric.buildActivity(NewResultPageActivity.class, newIntent).setup().get();
            assertEquals(type, newPage.resultType);
            assertEquals(View.VISIBLE, newPage.findViewById(R.id.view_result_tips).getVisibility());
            assertEquals("desc " + type, ((TextView) newPage.findViewById(R.id.tv_result_desc)).getText().toString());
        }
    }

    @Test
    public void deepCleanUpsellCountsDownScansAndShowsItsResult() {
        // Type 0 with a tip is enough for the deep-clean upsell layout to be visible as soon as
        // setup returns.
        Intent intent = new Intent(app, ResultPageActivity.class).putExtra("KEY_RESULT_TYPE", 0).putExtra("key_tip", "120MB");
        ResultPageActivity page = Robolectric.buildActivity(ResultPageActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.deep_clean_layout).getVisibility());
        // The countdown and scan run on the main looper, so this advances it up to 100 times by
        // 100 ms each, ten seconds of simulated time, until the end layout appears.
        for (int i = 0; i < 100 && page.findViewById(R.id.deep_clean_end_layout).getVisibility() != View.VISIBLE; i++) {
            idle(100);
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.deep_clean_end_layout).getVisibility());
        assertTrue(System.currentTimeMillis() - CleanTimeStore.getInstance().getLastDeepCleanTime() < 60_000L);
    }

    private File file(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // mkdirs returns false for a folder that already exists, so isDirectory is checked first.
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private Activity open(String path, Class<? extends Activity> screen) {
        // Navigation only queues the start; the loop advances the looper 10 ms at a time, up to
        // 100 times, until the shadow application reports an intent.
        RouterFacade.getInstance().build(path).navigation(app);
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            idle(10);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing started for " + path, started);
        // Checking the component makes sure the route resolved to the expected screen. The screen
        // is then built from that same intent so that the router's extras are kept.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private void clean(Activity activity) {
        // tv_clean becoming enabled marks the end of the scan, and up to 200 rounds of 10 ms are
        // allowed for it.
        View clean = activity.findViewById(R.id.tv_clean);
        for (int i = 0; i < 200 && !clean.isEnabled(); i++) {
            idle(10);
        }
        assertTrue("the scan did not finish", clean.isEnabled());
        clean.performClick();
        // This wait for the result card has no assertion of its own; the callers check
        // short_clean_result visibility afterwards.
        View result = activity.findViewById(R.id.short_clean_result);
        for (int i = 0; i < 200 && result.getVisibility() != View.VISIBLE; i++) {
            idle(10);
        }
    }

    private void openResultPage(int type) {
        Intent result = null;
        // Started intents are read in order, and open has already consumed the clean screen's own
        // start, so the next one is the result page.
        for (int i = 0; i < 100 && result == null; i++) {
            idle(10);
            result = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the result page was not opened", result);
        assertEquals(ResultPageActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(type, result.getIntExtra("KEY_RESULT_TYPE", -1));
        // The page is built from the exact intent the clean screen sent, so its extras decide both
        // resultType and the tips view.
        ResultPageActivity page = Robolectric.buildActivity(ResultPageActivity.class, result).setup().get();
        assertEquals(type, page.resultType);
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_result_tips).getVisibility());
    }

    private static void idle(long millis) {
        try {
            // A short real sleep lets other threads make progress before the main looper is moved
            // forward by the given simulated time.
            Thread.sleep(2);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
