/*
 * Turns crash reporting on or off from a boolean in the default shared preferences. init builds an
 * instance, and its setup stores the context, registers the instance as a preference listener and
 * reads the flag, which defaults to true. When the flag is set, startReporting configures the
 * CrashHandler3 singleton with a report URI, the notification interaction mode, a Bundle of icon
 * and text IDs and the application context, then starts it. Later changes to the flag either start
 * the handler again or stop it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.tool.statistics.R;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportInitializer
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Tag passed to LogHelper2 for both the started and the disabled message.
     */
    public static final String LOG_TAG =
            StringDecoder.decode("");

    /**
     * Keys under which getNotificationExtras stores the icon and text IDs.
     */
    public static final String NOTIFICATION_ICON_KEY =
            StringDecoder.decode("");
    public static final String NOTIFICATION_TICKER_KEY =
            StringDecoder.decode("");
    public static final String NOTIFICATION_TITLE_KEY =
            StringDecoder.decode("");
    public static final String NOTIFICATION_TEXT_KEY =
            StringDecoder.decode("");
    public static final String NOTIFICATION_ICON_INFO_KEY =
            StringDecoder.decode("");
    public static final String DIALOG_TITLE_KEY =
            StringDecoder.decode("");
    public static final String DIALOG_TEXT_KEY =
            StringDecoder.decode("");
    public static final String SECONDARY_KEY =
            StringDecoder.decode("");
    public static final String TERTIARY_KEY =
            StringDecoder.decode("");
    public static final String QUATERNARY_KEY =
            StringDecoder.decode("");

    /**
     * Preference key of the on/off flag, read both in setup and in onSharedPreferenceChanged.
     */
    private static final String PREF_ENABLED_KEY =
            StringDecoder.decode("");

    /**
     * Both fields stay null until setup runs, and startReporting dereferences both of them, so it
     * must run after setup.
     */
    private Context context;
    public SharedPreferences preferences;

    public CrashReportInitializer() {
        context = null;
        preferences = null;
    }

    /**
     * Entry point that sets up crash reporting.
     *
     * @param context the Android context
     */
    public static void init(Context context) {
        // Each call creates a new instance, and each instance registers its own listener.
        new CrashReportInitializer().setup(context);
    }

    /**
     * Setup crash reporting.
     *
     * @param context the Android context
     */
    private void setup(Context context) {
        this.context = context;

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The listener is registered before the flag is read, so any change made from now on
        // reaches onSharedPreferenceChanged.
        preferences.registerOnSharedPreferenceChangeListener(this);

        // The value starts false, so if getBoolean throws (for instance, because the key holds a
        // non-boolean value), reporting stays off. A missing key yields true.
        boolean enabled = false;
        try {
            enabled = preferences.getBoolean(PREF_ENABLED_KEY, true);
        } catch (Exception ignored) {
        }

        if (enabled) {
            startReporting();
        } else {
            LogHelper2.log(LOG_TAG,
                    StringDecoder.decode("") + context.getPackageName() +
                            StringDecoder.decode(""));
        }
    }

    /**
     * Configure and activate the CrashHandler.
     */
    private void startReporting() {
        LogHelper2.log(LOG_TAG,
                StringDecoder.decode("") + context.getPackageName() +
                        StringDecoder.decode(""));
        // Every setter runs before start, so the handler starts with the URI, mode, extras and
        // context already in place. The application context is passed, not the caller's context.
        CrashHandler3 crashHandler = CrashHandler3.getInstance();
        crashHandler.setReportUri(getReportUri());
        crashHandler.setInteractionMode(getInteractionMode());
        crashHandler.setNotificationExtras(getNotificationExtras());
        crashHandler.setContext(context.getApplicationContext());
        crashHandler.start();
    }

    /**
     * Get the Extras Bundle for notification strings.
     *
     * @return the extras Bundle for notification strings
     */
    public Bundle getNotificationExtras() {
        // Each value is an int ID, not text, and the same keys are filled on every call.
        Bundle extras = new Bundle();

        extras.putInt(NOTIFICATION_ICON_KEY, android.R.drawable.stat_notify_error);
        extras.putInt(NOTIFICATION_TICKER_KEY, R.string.crash_notif_ticker_text);
        extras.putInt(NOTIFICATION_TITLE_KEY, R.string.crash_notif_title);
        extras.putInt(NOTIFICATION_TEXT_KEY, R.string.crash_notif_text);

        extras.putInt(NOTIFICATION_ICON_INFO_KEY, android.R.drawable.ic_dialog_info);
        extras.putInt(DIALOG_TITLE_KEY, R.string.crash_dialog_title);
        extras.putInt(DIALOG_TEXT_KEY, R.string.crash_dialog_text);

        return extras;
    }

    /**
     * Get the server path used in the report URI.
     *
     * @return the server path
     */
    public String getServerPath() {
        return
                StringDecoder.decode("");
    }

    /**
     * Build the URI that crash reports are sent to.
     *
     * @return the report URI
     */
    public Uri getReportUri() {
        // The URI joins a decoded prefix, then getServerPath(), then a decoded suffix, in that
        // order, before parsing.
        return Uri.parse(
                StringDecoder.decode("") +
                        getServerPath() +
                        StringDecoder.decode(""));
    }

    /**
     * Get the interaction mode
     *
     * @return ReportingInteractionMode
     */
    public ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the flag key reacts; changes to any other preference are ignored.
        if (PREF_ENABLED_KEY.equals(key)) {
            // The value is read from the stored preferences field, not from the sharedPreferences
            // argument. A read that throws leaves it false, which stops the handler. Every true
            // write calls startReporting again on the singleton.
            Boolean enabled = false;
            try {
                enabled = preferences.getBoolean(PREF_ENABLED_KEY, true);
            } catch (Exception ignored) {
            }

            if (enabled) {
                startReporting();
            } else {
                CrashHandler3.getInstance().stop();
            }

        }
    }
}
