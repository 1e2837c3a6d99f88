/*
 * Sets the status bar color and the light or dark icon mode, first through Activity methods and
 * fields found by reflection and otherwise through window layout flags and the decor view's system
 * UI bits. The static block looks up an int-taking and a boolean-taking Activity method, a
 * LayoutParams field and a View constant. A failed lookup is only printed and leaves its static
 * null or 0. setStatusBarColor prefers the int method, and setLightModeInternal prefers the
 * boolean one.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtil2 {

    static {
        try {
            Class<Activity> activityClz = Activity.class;
            activityIntMethod = activityClz.getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            Class<Activity> activityClz = Activity.class;
            activityBoolMethod = activityClz.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            Class<WindowManager.LayoutParams> clz = WindowManager.LayoutParams.class;
            layoutFlagsField = clz.getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            Class<View> clz = View.class;
            Field flagField = clz.getField(StringDecoder.decode(""));
            viewLightFlag = flagField.getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Before API 23 this toggles a named layout flag through applyLayoutFlag; from API 23 it flips
     * the decor view's light bit and writes 0 through setLayoutFlags.
     */
    public static void setLightStatusBar(Window window, boolean isLightStatusBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            applyLayoutFlag(window.getAttributes(), StringDecoder.decode(""), isLightStatusBar);
            return;
        }

        View decorView = window.getDecorView();
        if (decorView != null) {
            setSystemUiLightFlag(decorView, isLightStatusBar);
            setLayoutFlags(window, 0);
        }
    }

    private static boolean applyLayoutFlag(WindowManager.LayoutParams params,
                                           String flagFieldName, boolean on) {
        try {
            Class<? extends WindowManager.LayoutParams> clz = params.getClass();
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones, so a missing field ends in a catch and the method returns false.
            Field flagField = clz.getDeclaredField(flagFieldName);
            flagField.setAccessible(true);
            // The named field's own value serves as the bit mask to set or clear.
            int flag = flagField.getInt(params);

            Field layoutField = clz.getDeclaredField(StringDecoder.decode(""));
            layoutField.setAccessible(true);
            int layoutFlags = layoutField.getInt(params);

            // Example: flags 0b0101 and mask 0b0010 give 0b0111 when on and stay 0b0101 when off;
            // true is returned only when the value actually changed.
            int newLayoutFlags = on ? (layoutFlags | flag) : (~flag & layoutFlags);
            if (layoutFlags != newLayoutFlags) {
                layoutField.setInt(params, newLayoutFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isColorDark(int color, int colorDarkLimit) {
        return getColorLuminance(color) < colorDarkLimit;
    }

    /**
     * These static fields have no initializer, so the values that the earlier static block
     * assigned are not reset when class initialization reaches them.
     */
    private static Field layoutFlagsField;

    private static void setLayoutFlags(Window window, int newLayoutFlags) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (layoutFlagsField != null) {
            try {
                int layoutFlags = layoutFlagsField.getInt(params);
                if (layoutFlags != newLayoutFlags) {
                    layoutFlagsField.set(params, newLayoutFlags);
                    window.setAttributes(params);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private static Method activityIntMethod;
    private static Method activityBoolMethod;

    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (activityIntMethod != null) {
            try {
                activityIntMethod.invoke(activity, statusColor);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Example: 0xFF202020 has luminance 32, which is under 50, so true is passed as the
            // light mode.
            boolean isStatusLightColor = isColorDark(statusColor, 50);
            if (layoutFlagsField != null) {
                // lightMode is also passed as withFlyme, so when the boolean method is missing a
                // false value does nothing at all.
                setLightModeInternal(activity, isStatusLightColor, isStatusLightColor);
                applyStatusBarColor(activity.getWindow(), statusColor);
            } else {
                setLightMode(activity, isStatusLightColor);

            }
        }
    }

    private static void setLightModeInternal(Activity activity, boolean lightMode, boolean withFlyme) {
        if (activityBoolMethod != null) {
            try {
                activityBoolMethod.invoke(activity, lightMode);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return;
        }
        // Without the boolean method, the fallback to setLightStatusBar runs only when withFlyme
        // is true.
        if (withFlyme) {
            setLightStatusBar(activity.getWindow(), lightMode);
        }
    }

    public static void setLightMode(Activity activity, boolean lightMode) {
        setLightModeInternal(activity, lightMode, true);
    }

    private static int viewLightFlag;

    private static void setSystemUiLightFlag(View decorView, boolean isLightStatusBar) {
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // If the View constant lookup failed, viewLightFlag is 0, so the value stays unchanged and
        // nothing is set.
        int newSystemUiVisibility = isLightStatusBar ? (systemUiVisibility | viewLightFlag) : (systemUiVisibility & ~viewLightFlag);
        if (newSystemUiVisibility != systemUiVisibility) {
            decorView.setSystemUiVisibility(newSystemUiVisibility);
        }
    }

    public static void applyStatusBarColor(Window window, int statusColor) {
        try {
            setLayoutFlags(window, statusColor);
            // LOLLIPOP_MR1 is API 22, so the light bit is forced on only from API 23.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setSystemUiLightFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getColorLuminance(final int color) {
        final int r = (color >> 16) & 0xFF;
        final int g = (color >> 8) & 0xFF;
        final int b = (color >> 0) & 0xFF;

        // The weights 38, 75 and 15 sum to 128, so shifting by 7 keeps the result within 0 to 255
        // and a gray returns its own level: 0x202020 gives 32 and white gives 255. Alpha bits are
        // masked off.
        return (r * 38 + g * 75 + b * 15) >> 7;
    }
}
