/*
 * Collects log lines for one lock screen session in a static buffer and writes them to a local
 * file when the session ends. start opens the buffer and numbers lines from 1. logDebug and
 * logError forward to LogUtils and append a numbered line, but only while a session is open.
 * saveAndClose appends an end marker, saves the buffer and drops it, so later calls log nothing
 * until start runs again.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.text.DateFormat;

public final class LockScreenLog {

    private static final String LOCK_FILE_NAME = "lock_screen.txt";
    private static StringBuffer buffer;
    private static int lineCounter;

    public static void saveAndClose() {
        if (buffer == null) {
            return;
        }

        buffer.append("--- 锁屏结束 ---\r\n");
        LogUtils.saveLocal(LOCK_FILE_NAME).OooO0O0(buffer.toString());
        buffer = null;
    }

    public static void logDebug(String tag, String msg) {
        if (buffer == null) {
            return;
        }
        LogUtils.logd(tag, msg);
        buffer.append(lineCounter++).append(':').append(msg).append('\n');
    }

    public static void start() {
        // Calling start twice keeps the earlier text and adds another start header, with numbering
        // restarting at 1.
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        String date = DateFormat.getDateTimeInstance().format(System.currentTimeMillis());
        buffer.append("--- 锁屏开始 ---\n").append(date).append("\n");
        lineCounter = 1;
    }

    public static void logError(String tag, String msg) {
        if (buffer == null) {
            return;
        }
        LogUtils.loge(tag, msg);
        buffer.append(lineCounter++).append(':').append(msg).append('\n');
    }
}
