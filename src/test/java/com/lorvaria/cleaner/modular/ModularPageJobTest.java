/*
 * Opens the modular activity and takes the fragment's model. It then hands the model the same
 * one-module, one-item list twice: first with the last boost time at 0, then at the current time.
 * After each update, the laid-out subtitle's single ForegroundColorSpan is read, expecting the
 * highlight colour first and the plain colour second. find locates views by exact text in the
 * decor view, and idle advances the main looper between steps.
 */
package com.lorvaria.cleaner.modular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.fragment.CleanModuleFragment;
import com.obraren.toolmodularui.ModularViewModel;
import com.obraren.toolmodularui.bean.ModularBean;
import com.obraren.toolmodularui.bean.ModularInner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.CleanTimeStore;
import unnamed.ModularSpanProcessor;

/**
 * Job 17: the modular page. ModularUiActivity hosts CleanModuleFragment; the modules its model is handed are laid
 * out under the head view, each item's subtitle coloured by ModularSpanProcessor from the time of the last use of
 * its function (the boost item: highlighted 30 min after the last boost, plain before).
 */
@RunWith(RobolectricTestRunner.class)
public class ModularPageJobTest {

    @Test
    public void modulesShowTheirSubtitlesColouredByTheCleanTimes() {
        ModularUiActivity activity = Robolectric.buildActivity(ModularUiActivity.class).setup().get();
        // Lets the fragment's pending work run so the container lookup below finds it.
        idle(100);
        CleanModuleFragment fragment = (CleanModuleFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.modular_container);
        assertNotNull(fragment);
        ModularViewModel model = fragment.getModel();
        assertTrue(model instanceof CleanModuleModel);
        assertNotNull("the head view is shown", activity.findViewById(R.id.tv_clean));

        ModularInner boost = new ModularInner();
        // The boost function type, whose colour depends on the stored last phone boost time.
        boost.setFunctionType(ModularSpanProcessor.FUNCTION_TYPE_49);
        boost.setTitle("手机加速");
        boost.setTitleTwo("内存占用过高");
        // Colour the span is expected to take while the item is highlighted.
        boost.setTextTwoSpannableColor("#FF0000");
        // Colour the span is expected to take once a boost is recent.
        boost.setTitleTwoColor("#999999");
        ModularBean module = new ModularBean();
        module.setTitle("常用功能");
        module.setInnerList(new ArrayList<>(Collections.singletonList(boost)));

        // Zero puts the last boost far in the past, so the subtitle is highlighted.
        CleanTimeStore.getInstance().setLastPhoneBootTime(0L);
        model.updateData(Collections.singletonList(module));
        idle(100);
        assertNotNull("the module is laid out", find(activity.getWindow().getDecorView(), "常用功能"));
        assertEquals(Color.parseColor("#FF0000"), subtitleColour(activity));

        // The current time is within the highlight window, so the plain subtitle colour is
        // expected.
        CleanTimeStore.getInstance().setLastPhoneBootTime(System.currentTimeMillis());
        model.updateData(Collections.singletonList(module));
        idle(100);
        assertEquals(Color.parseColor("#999999"), subtitleColour(activity));
    }

    private static int subtitleColour(ModularUiActivity activity) {
        TextView subtitle = find(activity.getWindow().getDecorView(), "内存占用过高");
        assertNotNull("the subtitle is shown", subtitle);
        // The cast throws if the subtitle was set as plain text without spans.
        Spanned text = (Spanned) subtitle.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one colour span is expected over the whole subtitle.
        assertEquals(1, spans.length);
        return spans[0].getForegroundColor();
    }

    private static TextView find(View view, String text) {
        // contentEquals compares the characters only, so spanned text matches its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first search; the first match in child order is returned.
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sleeps 2 ms of real time, then runs the main looper through the given simulated time,
     * executing every task due in it.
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
