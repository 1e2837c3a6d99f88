package com.lorvaria.cleaner.cleanbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.cleanbox.toolpage.fragment.HomeToolFragment;
import com.lorvaria.cleaner.cleanbox.toolpage.view.CurLineView;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Job 16: the toolbox tab. Its two gauges show the storage and memory use of the shadow device, its three grids
 * list the tools, and a tool click opens the screen its path names.
 * ARouter starts once per process and keeps the context it started with; on the JVM every test has its own
 * application, so the router is pointed at this test's application, as it would be in a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolboxJobTest {

    @Test
    public void gaugesShowTheDeviceUseAndAToolOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        routeFrom(app);
        // 1000 blocks, 250 available: 75 % of the storage used
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 4L * 1024 * 1024 * 1024;
        memoryInfo.availMem = 1L * 1024 * 1024 * 1024;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeToolFragment fragment = new HomeToolFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(100);

        CurLineView storage = host.findViewById(R.id.toolboxView1).findViewById(R.id.curline_view);
        CurLineView memory = host.findViewById(R.id.toolboxView2).findViewById(R.id.curline_view);
        assertEquals(75f, storage.getPercent(), 0.5f);
        assertEquals(75f, memory.getPercent(), 0.5f);
        assertEquals("1.0", memory.getSubText());
        assertEquals("存储空间", ((TextView) host.findViewById(R.id.toolboxView1).findViewById(R.id.tv_title)).getText().toString());

        RecyclerView clean = host.findViewById(R.id.rv_clean);
        RecyclerView optimization = host.findViewById(R.id.rv_optimization);
        RecyclerView safety = host.findViewById(R.id.rv_safety);
        assertEquals(4, clean.getAdapter().getItemCount());
        assertEquals(4, optimization.getAdapter().getItemCount());
        assertEquals(2, safety.getAdapter().getItemCount());

        // the first optimization tool is the phone boost: "/boost/BoostActivity"
        RecyclerView.ViewHolder boost = optimization.findViewHolderForAdapterPosition(0);
        assertNotNull(boost);
        assertEquals("手机加速", ((TextView) boost.itemView.findViewById(R.id.tv_title)).getText().toString());
        boost.itemView.performClick();
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            idle(10);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the tool click opened nothing", started);
        assertEquals(NewQuickenActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(fragment.isAdded());
    }

    private static void routeFrom(Application app) throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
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
