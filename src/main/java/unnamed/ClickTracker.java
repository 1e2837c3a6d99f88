/*
 * Static hooks that turn UI callbacks into analytics events. trackTouch stores the raw screen
 * point of the last finger lift in static fields. trackClick turns that point into an offset
 * inside the clicked view, reports an event built by ViewFinder through EventReporter, then clears
 * the point. Dialog buttons, menu items, list rows, checkable buttons, radio groups, rating bars,
 * seek bars and text views are each resolved to a View and routed into trackClick. Fragment hide,
 * show, resume and pause hooks map onto FragmentTracker.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ListFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.location.Location;
import android.preference.PreferenceFragment;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewFragment;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.applog.tracker.WebViewJsUtil;

import java.lang.reflect.InvocationTargetException;

public class ClickTracker  {
    /**
     * Raw screen X of the latest ACTION_UP. trackClick reads it and resets it to 0, so one touch
     * point serves at most one click.
     */
    public static float touchRawX;
    public static float touchRawY;

    /**
     * Scratch array that every trackClick call overwrites with the clicked view's screen X and Y.
     */
    public static int[] screenLocation = new int[2];

    /**
     * Set only while Logger2.debugEnabled is true; otherwise it keeps its earlier value or null.
     */
    public static ElementClickEvent lastClickInfo;

    public static void trackViewEvent(View view) {

    }

    /**
     * The availability flags are tested first, so the AppCompat class is only checked when a flag
     * allows it. Dialogs of other types are not tracked.
     */
    public static void trackDialogButtonClick(DialogInterface dialog, int which) {
        if (dialog instanceof AlertDialog) {
            trackClick(((AlertDialog) dialog).getButton(which));
        } else if (TrackerConfig.appCompatAvailable && dialog instanceof androidx.appcompat.app.AlertDialog) {
            trackClick(((androidx.appcompat.app.AlertDialog) dialog).getButton(which));

        } else if (TrackerConfig.androidxAvailable && dialog instanceof androidx.appcompat.app.AlertDialog) {
            trackClick(((androidx.appcompat.app.AlertDialog) dialog).getButton(which));

        }
    }

    public static void trackDialogShow(Dialog dialog) {

    }

    /**
     * A null view, a disabled reporter or a null event from ViewFinder produces no report.
     */
    public static void trackClick(View view) {
        if (view != null) {
            if (EventReporter.isEnabled()) {
                ElementClickEvent clickEvent = ViewFinder.createClickEvent(view, true);
                if (clickEvent != null) {
                    if (Logger2.debugEnabled) {
                        lastClickInfo = clickEvent;
                    }
                    // Keep the last touch point only when it lies inside the clicked view
                    view.getLocationOnScreen(screenLocation);
                    int locationX = screenLocation[0];
                    int locationY = screenLocation[1];
                    // Despite the names, width and height are the touch offset from the view's
                    // top-left corner. Example: a view at (100, 200) sized 300 by 80 with a touch
                    // at (150, 230) gives 50 and 30, which lie inside, so they become touchX and
                    // touchY. A touch at (500, 230) gives 400, past 300, so the touch fields stay
                    // unchanged.
                    int width = (int) (touchRawX - locationX);
                    int height = (int) (touchRawY - locationY);
                    if (width >= 0 && width <= view.getWidth()
                            && height >= 0 && height <= view.getHeight()) {
                        clickEvent.touchX = width;
                        clickEvent.touchY = height;
                    }
                    // Cleared whether or not it was used, so a later click with no new ACTION_UP
                    // measures from screen point (0, 0).
                    touchRawX = 0;
                    touchRawY = 0;

                    if (Logger2.debugEnabled) {
                        StringBuilder stringBuilder = StringUtils2.newBuilder("tracker:on click: width = ");
                        stringBuilder.append(view.getWidth());
                        stringBuilder.append(" height = ").append(view.getHeight());
                        stringBuilder.append(" touchX = ").append(clickEvent.touchX);
                        stringBuilder.append(" touchY = ").append(clickEvent.touchY);
                        Logger2.debug(stringBuilder.toString(), null);
                    }
                    EventReporter.reportClick(clickEvent);
                    return;
                }
                // Reached only when ViewFinder returned no event; it is logged without the
                // debugEnabled check used above.
                Logger2.debug("U SHALL NOT PASS!", null);
            }
        }
    }

    /**
     * Scans only window views whose class is exactly ViewScanner.decorViewClass, so subclasses are
     * skipped, and uses the first view ViewFinder matches. Reflection failures are printed and
     * leave the view null, which trackClick ignores. Always returns false.
     */
    public static boolean trackMenuItem(MenuItem item) {
        View view = null;
        if (item != null) {
            ViewScanner.prepare();
            View[] decorViews = ViewScanner.getWindowViews();
            try {
                for (View decorView : decorViews) {
                    if (decorView.getClass() != ViewScanner.decorViewClass) {
                        continue;
                    }
                    View foundView = ViewFinder.findMenuItemView(decorView, item);
                    if (foundView != null) {
                        view = foundView;
                        break;
                    }
                }
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        trackClick(view);
        return false;
    }

    public static void trackMenuItemSelected(MenuItem menuItem) {
        trackMenuItem(menuItem);
    }

    public static void trackDialogDismiss(Dialog dialog) {

    }

    public static void trackDialogCancel(Dialog dialog) {

    }

    /**
     * The checked state is not used; every change counts as a click on the button.
     */
    public static void trackCheckedChange(CompoundButton compoundButton, boolean checked) {
        trackClick(compoundButton);
    }

    public static boolean trackChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        trackClick(v);
        return false;
    }

    public static void trackRadioGroupChange(RadioGroup group, int checkedId) {
        // Uses the currently checked button, not checkedId; trackClick ignores a null lookup
        // result.
        trackClick(group.findViewById(group.getCheckedRadioButtonId()));
    }

    /**
     * Always returns true, while the child-click hook returns false.
     */
    public static boolean trackGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        trackClick(v);
        return true;
    }

    public static void trackAdapterItemClick(AdapterView<?> parent, View view, int position, long id) {
        trackItemClick(parent, view, position, id);
    }

    /**
     * Long clicks are not tracked; this hook only returns false.
     */
    public static boolean trackItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    public static void trackItemClick(AdapterView<?> parent, View view, int position, long id) {
        trackClick(view);
    }

    public static void trackLocationChange(Location location) {

    }

    /**
     * hidden true maps to onPause with the fragment, and false maps to onResume, which takes no
     * fragment. The list, AndroidX, preference and WebView variants repeat this mapping.
     */
    public static void trackFragmentHiddenChange(Fragment fragment, boolean hidden) {
        if (hidden) {
            FragmentTracker.onPause(fragment);
        } else {
            FragmentTracker.onResume();
        }
    }

    public static void trackFragmentResume(Fragment fragment) {
        FragmentTracker.onResume();
    }

    public static void trackListFragmentHiddenChange(ListFragment fragment, boolean hidden) {
        if (hidden) {
            FragmentTracker.onPause(fragment);
        } else {
            FragmentTracker.onResume();
        }
    }

    public static void trackListFragmentResume(ListFragment fragment) {
        FragmentTracker.onResume();
    }

    /**
     * Hands the WebView to WebViewJsUtil when a page finishes loading; the client and URL are
     * unused.
     */
    public static void trackPageFinished(WebViewClient webViewClient, WebView webView, String url) {
        WebViewJsUtil.OooO0O0(webView);
    }

    /**
     * Only user-made rating changes are reported; programmatic ones are dropped.
     */
    public static void trackRatingChange(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            trackClick(ratingBar);
        }
    }

    /**
     * Same hand-off when a page starts loading; the favicon is unused.
     */
    public static void trackPageStarted(WebViewClient webViewClient, WebView webView, String url, Bitmap favicon) {
        WebViewJsUtil.OooO0OO(webView);
    }

    public static void trackAndroidxFragmentHiddenChange(androidx.fragment.app.Fragment fragment, boolean hidden) {
        if (hidden) {
            FragmentTracker.onPause(fragment);
        } else {
            FragmentTracker.onResume();
        }
    }

    public static void trackAndroidxFragmentResume(androidx.fragment.app.Fragment fragment) {
        FragmentTracker.onResume();
    }

    /**
     * Opposite sense to the hidden hooks: true resumes, false pauses with the fragment.
     */
    public static void trackFragmentVisibility(Fragment fragment, boolean visibility) {
        if (visibility) {
            FragmentTracker.onResume();
        } else {
            FragmentTracker.onPause(fragment);
        }
    }

    public static void trackAndroidxFragmentVisibility(androidx.fragment.app.Fragment fragment, boolean visibility) {
        if (visibility) {
            FragmentTracker.onResume();
        } else {
            FragmentTracker.onPause(fragment);
        }
    }

    public static void trackListFragmentVisibility(ListFragment fragment, boolean visibility) {
        if (visibility) {
            FragmentTracker.onResume();
        } else {
            FragmentTracker.onPause(fragment);
        }
    }

    public static void trackPreferenceFragmentHiddenChange(PreferenceFragment fragment, boolean hidden) {
        if (hidden) {
            FragmentTracker.onPause(fragment);
        } else {
            FragmentTracker.onResume();
        }
    }

    public static void trackPreferenceFragmentResume(PreferenceFragment preferenceFragment) {
        FragmentTracker.onResume();
    }

    public static void trackPreferenceFragmentVisibility(PreferenceFragment fragment, boolean visibility) {
        if (visibility) {
            FragmentTracker.onResume();
        } else {
            FragmentTracker.onPause(fragment);
        }
    }

    /**
     * Reports the seek bar as a click; no progress value is recorded.
     */
    public static void trackSeekBarChange(SeekBar seekBar) {
        trackClick(seekBar);
    }

    public static void trackWebViewFragmentHiddenChange(WebViewFragment fragment, boolean hidden) {
        if (hidden) {
            FragmentTracker.onPause(fragment);
        } else {
            FragmentTracker.onResume();
        }
    }

    public static void trackWebViewFragmentResume(WebViewFragment fragment) {
        FragmentTracker.onResume();
    }

    public static void trackWebViewFragmentVisibility(WebViewFragment fragment, boolean visibility) {
        if (visibility) {
            FragmentTracker.onResume();
        } else {
            FragmentTracker.onPause(fragment);
        }
    }
    /**
     * Focus gained or lost on a TextView both count as a click; other views are skipped.
     */
    public static void trackTextViewChange(View view, boolean hasFocus) {
        if(view instanceof TextView){
            trackClick(view);
        }
    }

    public static void trackAndroidxFragmentPause(androidx.fragment.app.Fragment fragment) {
        FragmentTracker.onPause(fragment);
    }

    public static void trackFragmentPause(Fragment fragment) {
        FragmentTracker.onPause(fragment);
    }

    public static void trackListFragmentPause(ListFragment fragment) {
        FragmentTracker.onPause(fragment);
    }

    public static void trackPreferenceFragmentPause(PreferenceFragment preferenceFragment) {
        FragmentTracker.onPause(preferenceFragment);
    }

    public static void trackWebViewFragmentPause(WebViewFragment fragment) {
        FragmentTracker.onPause(fragment);
    }

    /**
     * Only ACTION_UP stores a point, so the kept coordinates are where the finger lifted. This
     * must run before trackClick for the offset to be attached.
     */
    public static void trackTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (Logger2.debugEnabled) {
                Logger2.debug("tracker:enter dispatchTouchEvent", null);
            }
            touchRawX = motionEvent.getRawX();
            touchRawY = motionEvent.getRawY();
        }
    }
}
