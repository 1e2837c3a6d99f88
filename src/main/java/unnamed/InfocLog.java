/*
 * Logging helpers under the "infoc_log" tag whose behaviour depends on the static debug flag.
 * reportError is the only one that stores data: in debug mode it inserts the message as an
 * InfocReporter record unless InfocConfig is CLOSED, and outside debug mode it only writes to
 * logcat. logException prints a stack trace into a string and passes it to reportError.
 */
package unnamed;

import android.content.ContentValues;
import android.util.Log;

import com.cm.base.infoc.for_.for_;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class InfocLog {
    public static boolean debug = false;
    private static int errorCount = 0;

    public static void logException(Exception e) {
        StringWriter strWriter = new StringWriter();
        PrintWriter pwr = new PrintWriter(strWriter);
        Throwable tr2 = e.fillInStackTrace();
        tr2.printStackTrace(pwr);
        reportError(strWriter.toString());
    }

    public static void logDebug(String msg) {
        if (debug) {
            Log.d("infoc_log", msg);
        }
    }

    public static void logError(String msg) {
        if (debug) {
            Log.e("infoc_log", msg + "   PID:" + android.os.Process.myPid() + " TID:" + android.os.Process.myTid());
        }
    }

    public static void logErrorOrThrow(String msg) {
        if (debug) {
            if (InfocConfig.shouldThrowOnError()) {
                // This throws only when debug is on and InfocConfig asks for it; otherwise the
                // message is logged.
                throw new RuntimeException(msg);
            } else {
                Log.e("infoc_log", msg);
            }
        }
    }

    public static void reportError(String error) {
        if (!debug) {
            Log.e("infoc_log", error);
            return;
        }
        if (InfocConfig.getState() == for_.CLOSED) {
            return;
        }
        // The check comes before the increment, so at most 11 reports (counts 0 through 10) are
        // inserted while the class stays loaded.
        if (errorCount > 10) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("err_code", 0);
        values.put("msg", error);
        InsertRequest request = new InsertRequest();
        request.type = 6;
        request.table = "85";
        request.values = values;

        InfocReporter.getInstance().insert(request);
        errorCount++;
    }
}
