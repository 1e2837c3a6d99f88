/*
 * Stores a chosen app locale in MmkvStore, applies it to the Application and to activities, and
 * restarts the UI so the change takes effect. Each public setter ends in startActivityWithLocale.
 * It saves either the system-follow marker or language plus separator plus country, updates the
 * Application locale, and starts the target activity in a cleared task. applySavedLocale reads
 * that saved value back and applies it to both the Application and the given activity.
 * updateLocale skips any context whose language and country already match.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import java.util.Iterator;
import java.util.Locale;

public class LocaleUtils {

    /**
     * MmkvStore key under which the chosen language is saved and read back.
     */
    private static final String KEY_LANGUAGE = StringDecoder.decode("");

    /**
     * 跟随系统语言
     */
    private static final String VALUE_SYSTEM_LOCALE = StringDecoder.decode("");

    /**
     * Throws so the utility class can never be instantiated.
     */
    private LocaleUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    /**
     * 动态获取第一个启动的Activity类名
     */
    private static String getLauncherActivityName() {
        Intent intent = new Intent(StringDecoder.decode(""), null);
        intent.addCategory(StringDecoder.decode(""));
        intent.setPackage(Utils.getApp().getPackageName());
        Iterator<ResolveInfo> iterator = Utils.getApp().getPackageManager().queryIntentActivities(intent, 0).iterator();
        final ResolveInfo resolveInfo = iterator.next();
        if (resolveInfo != null) {
            return resolveInfo.activityInfo.name;
        }
        return StringDecoder.decode("");
    }

    /**
     * 应用保存的语言设置
     */
    public static void applySavedLocale(@NonNull Activity activity) {
        String language = MmkvStore.getString(KEY_LANGUAGE);
        if (TextUtils.isEmpty(language)) {
            return;
        }
        if (VALUE_SYSTEM_LOCALE.equals(language)) {
            Locale systemLocale = Resources.getSystem().getConfiguration().locale;
            updateLocale(Utils.getApp(), systemLocale);
            updateLocale(activity, systemLocale);
        } else {
            String[] split = language.split(StringDecoder.decode(""));
            // A value that does not split into exactly two parts is logged and ignored, and the
            // current locale stays as it is.
            if (split.length != 2) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + language + StringDecoder.decode(""));
                return;
            }
            final Locale newLocale = new Locale(split[0], split[1]);
            updateLocale(Utils.getApp(), newLocale);
            updateLocale(activity, newLocale);
        }
    }

    /**
     * 根据{@link Class<? extends Activity>}切换语言，传null，则启动第一个Activity
     */
    public static void setLocaleForActivity(@NonNull Locale locale, Class<? extends Activity> activityClass) {
        setLocaleInternal(locale, activityClass, false);
    }

    /**
     * A null class becomes an empty name, which startActivityWithLocale then replaces with the
     * launcher activity.
     */
    private static void setLocaleInternal(@NonNull Locale locale, Class<? extends Activity> activityClass, boolean toSystemLocale) {
        if (activityClass == null) {
            startActivityWithLocale(locale, "", toSystemLocale);
        } else {
            startActivityWithLocale(locale, activityClass.getName(), toSystemLocale);
        }
    }


    /**
     * 根据类名切换语言，传null，则启动第一个Activity
     */
    public static void setLocaleByName(@NonNull Locale locale, String activityName) {
        // A null or empty name falls back to the launcher activity, because TextUtils.isEmpty
        // treats both as empty.
        startActivityWithLocale(locale, activityName, false);
    }

    /**
     * 跟随系统语言，如果{@link Class<? extends Activity>}为null，则启动第一个Activity
     */
    public static void setLocaleToSystem(Class<? extends Activity> activityClass) {
        final Locale systemLocale = Resources.getSystem().getConfiguration().locale;
        setLocaleInternal(systemLocale, activityClass, true);
    }

    /**
     * The choice is saved before anything restarts, so the newly started activity's
     * applySavedLocale reads the new value. NEW_TASK is needed to start from the Application
     * context, and together with CLEAR_TASK it discards the existing task so every activity is
     * recreated.
     */
    private static void startActivityWithLocale(@NonNull Locale locale, String activityName, boolean toSystemLocale) {
        if (toSystemLocale) {

            MmkvStore.putString(KEY_LANGUAGE, VALUE_SYSTEM_LOCALE);

        } else {

            final String language = locale.getLanguage();
            final String country = locale.getCountry();

            //将新设置的语言存起来, 俗称本地固化
            MmkvStore.putString(KEY_LANGUAGE, language + StringDecoder.decode("") + country);
        }

        //更新Application的语言
        updateLocale(Utils.getApp(), locale);

        Intent intent = new Intent();
        if (TextUtils.isEmpty(activityName)) {
            activityName = getLauncherActivityName();
        }
        intent.setComponent(new ComponentName(Utils.getApp(), activityName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Utils.getApp().startActivity(intent);
    }

    /**
     * Same as setLocaleToSystem, but the target is given by class name.
     */
    public static void setSystemLocaleByName(String activityName) {
        Locale systemLocale = Resources.getSystem().getConfiguration().locale;
        startActivityWithLocale(systemLocale, activityName, true);
    }

    /**
     * 判断字符序列是否相等
     */
    private static boolean isSameText(CharSequence a1, CharSequence a2) {
        if (a1 == a2) return true;
        if (a1 == null || a2 == null) return false;

        //先比较长度
        int length = a1.length();
        if (length != a2.length()) {
            return false;
        } else {
            //接着，如果序列的类型是String
            if (a1 instanceof String && a2 instanceof String) {
                //调用String.equals方法
                return a1.equals(a2);
            } else {
                //其他情况调用for循环逐个比较
                for (int i = 0; i < length; i++)
                    if (a1.charAt(i) != a2.charAt(i))
                        return false;
                return true;
            }
        }
    }

    /**
     * Returns early when language and country already match, so no configuration update runs.
     * Otherwise the locale is set through setLocale on API 17+ or the public field on older
     * versions, and is applied with updateConfiguration using the current display metrics.
     */
    private static void updateLocale(Context context, Locale locale) {
        //获取resources
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        //获取当前的locale
        Locale sysLocale = configuration.locale;
        if (isSameText(sysLocale.getLanguage(), locale.getLanguage())
                && isSameText(sysLocale.getCountry(), locale.getCountry())) {
            return;
        }

        //更新配置
        final DisplayMetrics dm = resources.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
        }
        //更新配置
        resources.updateConfiguration(configuration, dm);
    }
}
