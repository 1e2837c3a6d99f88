package com.lorvaria.cleaner.module.home.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;
import com.lorvaria.home.viewmodel.NewHomeFragmentViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

import unnamed.CleanTimeStore;
import unnamed.RouterFacade;
import unnamed.ScanData;

/**
 * Job 5 and 6: with junk on the shadow storage (an app cache folder, an APK in a junk folder, a big file) the home
 * card shows the junk size, the junk screen lists it by type with sizes, clean deletes the selected files and the
 * junk result page opens.
 * <p>
 * The engines keep their state in statics: CleanEngine's scan in progress and the storage roots that CleanEngine,
 * JunkDirs and PathConstants read once. In a sandbox shared with earlier tests that state is theirs (a scan whose
 * main-looper message died with its test never ends, so the home card stays at "scanning"), so this test takes a
 * sandbox of its own: instrumenting CleanEngine's package (no shadows; it reads the clock only for the scan without
 * storage permission) gives it another instrumentation configuration, and so fresh statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.quavafen.base_clean")
public class JunkCleanJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeCardShowsJunkAndJunkScreenCleansIt() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File cache = file("Android/data/com.example.game/cache/img.tmp", 4096);
        File apk = file("Download/.temp/old.apk", 8192);
        File big = new File(Environment.getExternalStorageDirectory(), "Movies/big.mp4");
        assertTrue(big.getParentFile().isDirectory() || big.getParentFile().mkdirs());
        try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
            out.setLength(101L * 1024 * 1024);
        }

        NewHomeFragmentViewModel home = new NewHomeFragmentViewModel();
        ScanData card = null;
        for (int i = 0; i < 300 && (card == null || card.getType() != 2); i++) {
            idle(100);
            card = home.getTopScanData().getValue();
        }
        assertNotNull(card);
        assertEquals(2, card.getType());
        assertNotNull(card.getMemory());
        assertFalse("0".equals(card.getMemory().getFirst()));

        Activity screen = open("/boost/JunkCleanActivity");
        View clean = screen.findViewById(R.id.btn_junk_clean);
        for (int i = 0; i < 300 && !clean.isEnabled(); i++) {
            idle(100);
        }
        assertTrue("the scan did not finish", clean.isEnabled());
        ViewGroup list = screen.findViewById(R.id.ll_junk_list);
        View cacheRow = row(list, app.getString(R.string.junk_type_cache));
        View apkRow = row(list, app.getString(R.string.junk_type_apk));
        View bigRow = row(list, app.getString(R.string.junk_type_big_file));
        assertFalse("0B".equals(size(cacheRow)));
        assertFalse("0B".equals(size(apkRow)));
        assertFalse("0B".equals(size(bigRow)));

        ((CheckBox) bigRow.findViewById(R.id.cb_junk_choose)).performClick();
        screen.findViewById(R.id.btn_junk_clean).performClick();
        Intent result = null;
        for (int i = 0; i < 300 && result == null; i++) {
            idle(100);
            result = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the result page was not opened", result);
        assertEquals(ResultPageActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("KEY_RESULT_TYPE", -1));
        assertFalse(cache.exists());
        assertFalse(apk.exists());
        assertFalse(big.exists());
        assertTrue(System.currentTimeMillis() - CleanTimeStore.getInstance().getLastJunkCleanTime() < 60_000L);
    }

    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_junk_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String size(View row) {
        return ((TextView) row.findViewById(R.id.tv_junk_item_size)).getText().toString();
    }

    private File file(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private Activity open(String path) {
        RouterFacade.getInstance().build(path).navigation(app);
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            idle(10);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing started for " + path, started);
        assertEquals(NewJunkCleanActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NewJunkCleanActivity.class, started).setup().get();
    }

    private static void idle(long millis) {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
