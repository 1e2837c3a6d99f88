/*
 * Checks the launch chain from the alias to the ad start screen to home. It then checks that each
 * of the four home tabs shows a page, and that back asks once before exiting. follow builds one
 * screen and polls the started-activity queue, and each step's returned intent feeds the next.
 */
package com.lorvaria.cleaner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.launch.AliasMainActivity;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * Returns the first activity start recorded within ten seconds of simulated time, or null, in
     * which case the caller's getComponent call throws.
     */
    private Intent follow(Application app, Class<? extends Activity> type, Intent intent) {
        Robolectric.buildActivity(type, intent).setup();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void launcherLeadsToHomeWhoseTabsShowTheirPagesAndBackAsksBeforeExit() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AliasMainActivity.class.getName(), launch.getComponent().getClassName());
        Intent start = follow(app, AliasMainActivity.class, launch);
        assertEquals(CleanerADStartActivity.class.getName(), start.getComponent().getClassName());
        Intent home = follow(app, CleanerADStartActivity.class, start);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        // Home is built from the intent the start screen sent, so it receives the same extras.
        FragmentActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        TabLayout tabs = activity.findViewById(R.id.home_tab_layout);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            // Runs the posted fragment transaction before the container is inspected.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
            assertNotNull(shown);
            boolean visible = false;
            // Any visible fragment with a view counts, so a tab whose page is a nested fragment
            // still passes.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                visible |= fragment.isVisible() && fragment.getView() != null;
            }
            assertTrue("tab " + i + " shows no page", visible);
        }

        // No looper time passes between the two presses: the first only shows a toast, and the
        // second finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
