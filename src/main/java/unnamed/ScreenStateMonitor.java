/*
 * Static monitor of screen and keyguard state. On API 20 and above, init stores the application,
 * keyguard manager and display 0, then registers a display listener on the main looper. The
 * listener maps STATE_ON to resume and STATE_OFF to pause. A pause sets the shared paused flag,
 * logs, sends a local broadcast and stops the keyguard poller. A resume acts only after a pause
 * and starts polling every 500 ms until the keyguard unlocks. init must run before any event,
 * since broadcasts use the stored application.
 */
package unnamed;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenStateMonitor {
    public static Application application;
    private static KeyguardManager keyguardManager;
    private static Display display;
    private static DisplayManager.DisplayListener displayListener;
    private static boolean paused;
    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class.
     */
    private static Handler handler = new Handler();

    public static KeyguardManager getKeyguardManager() {
        return keyguardManager;
    }

    public static Handler getHandler() {
        return handler;
    }

    private static void pauseMonitoring() {

        paused = true;
        logDebug(StringDecoder.decode(""));

        sendBroadcast2(StringDecoder.decode(""));
        //Stop polling the keyguard
        handler.removeCallbacks(keyguardPoller);
    }

    private static void resumeMonitoring() {

        // Without a prior pause this returns early, so repeated STATE_ON changes do not queue
        // extra pollers.
        if (!paused) {
            return;
        }
        logDebug(StringDecoder.decode(""));

        //Begin polling the keyguard;
        handler.postDelayed(keyguardPoller, 500);
        sendBroadcast2(StringDecoder.decode(""));
        paused = false;
    }

    public static void init(Application app) {
        // Below API 20 it returns before storing anything, leaving every static field unset.
        if (Build.VERSION.SDK_INT < 20) return;

        application = app;

        keyguardManager = (KeyguardManager) application.getSystemService(StringDecoder.decode(""));

        DisplayManager mde = (DisplayManager) application.getSystemService(StringDecoder.decode(""));

        display = mde.getDisplay(0);
        Handler handle = new Handler(Looper.getMainLooper());
        // On a repeat init the existing listener is unregistered before being registered again, so
        // it is never registered twice. Only the first init creates it.
        if (displayListener != null) {
            mde.unregisterDisplayListener(displayListener);
        } else {
            createDisplayListener();
        }

        mde.registerDisplayListener(displayListener, handle);
    }

    private static void createDisplayListener() {
        displayListener = new DisplayManager.DisplayListener() {

            @Override
            public void onDisplayAdded(int displayId) {

            }

            @Override
            public void onDisplayRemoved(int displayId) {

            }

            @Override
            public void onDisplayChanged(int displayId) {

                if (Build.VERSION.SDK_INT >= 20) {
                    // Reads the state of the stored display rather than the displayId argument.
                    // States other than ON and OFF are ignored.
                    if (display.getState() == Display.STATE_ON) {
                        onScreenOn();
                    } else if (display.getState() == Display.STATE_OFF) {
                        onScreenOff();
                    }
                }


            }
        };
    }

    public static Display getDisplay() {
        return display;
    }

    public static void onScreenOff() {
        pauseMonitoring();
    }

    public static void onScreenOn() {
        resumeMonitoring();
    }

    public static Runnable keyguardPoller = new Runnable() {
        @Override
        public void run() {
            // While locked it reposts itself after 500 ms. Once unlocked it logs, drops any
            // pending copy of itself and broadcasts.
            if (getKeyguardManager().isKeyguardLocked()) {
                // keyguard still showing, check again later
                handler.postDelayed(this, 500);
            } else {
                logEvent(StringDecoder.decode(""));
                handler.removeCallbacks(keyguardPoller);
                broadcastEvent(StringDecoder.decode(""));
            }
        }
    };

    public static void logEvent(String message) {
        logDebug(message);
    }

    public static void broadcastEvent(String event) {
        sendBroadcast2(event);
    }

    /**
     * Each event string becomes the action of an Intent sent through LocalBroadcastManager using
     * the stored application.
     */
    private static void sendBroadcast2(String event) {
        Intent localIntent = new Intent(event);
        LocalBroadcastManager.getInstance(application).sendBroadcast(localIntent);

    }

    private static void logDebug(String message) {
        LogUtils.logi(StringDecoder.decode(""), message);
    }

    private static String formatTime() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        return dateFormat.format(date);
    }

}
