/*
 * Builds process memory reports and clears an input-method reference held for an Activity. The
 * constructor looks up the ActivityManager, the current process id and a reflective Method taking
 * an int[]. Any failure there leaves fields null. getMemoryInfo invokes that method for the single
 * pid, and describeMemory turns the result plus Runtime and native heap sizes into one string.
 * hideSoftInput is static and independent of the instance state.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryHelper {

	private ActivityManager activityManager = null;//活动管理类
	private int[] pids = null;
	private Method getMemoryInfoMethod = null;
    
    /**
     * Every exception is swallowed, so a failed lookup leaves getMemoryInfoMethod null and
     * getMemoryInfo then returns null.
     */
    public MemoryHelper(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            // Holds only this process id, so the reflective call returns one entry per call.
            pids = new int[] { android.os.Process.myPid() };

            Class<?> type = Class.forName(StringDecoder.decode(""));
            Class<?>[] paramTypes = new Class[1];
            paramTypes[0] = int[].class;
            getMemoryInfoMethod = type.getDeclaredMethod(StringDecoder.decode(""), paramTypes);
        }
        catch (Exception e) {
        }
    }
    
    private android.os.Debug.MemoryInfo getMemoryInfo() {
        try {
            if (this.getMemoryInfoMethod != null) {
                // The int[] is wrapped in an Object[] so it is passed as the single argument
                // instead of being spread as varargs; index 0 is the entry for the one pid.
                return ((Debug.MemoryInfo[]) this.getMemoryInfoMethod.invoke(activityManager, new Object[] { pids }))[0];
            }
        }
        catch (Exception e) {
        }

        return null;
    }
    
    public static void hideSoftInput(Activity activity) {
        if (activity == null) return;

        int count = 0;
        // Pre-increment against 5 gives at most four attempts, with count 1 through 4.
        while (++count != 5) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(""));
                if (imm != null) {
                    // 通过反射调用输入法管理器的方法并传入当前窗口的 token，然后清空其中一个字段的引用
                    Method m = InputMethodManager.class.getMethod(StringDecoder.decode(""),
                            IBinder.class);
                    // A missing method or field throws NoSuchMethodException or
                    // NoSuchFieldException; the catch prints it and the loop tries again.
                    if (m != null) {
                        m.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
                    }

                    Field declaredField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(""));
                    if (declaredField != null) {
                        declaredField.setAccessible(true);
                        declaredField.set(imm, null);
                        // The loop stops early only after the field has been cleared.
                        break;
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Returns null when no MemoryInfo could be read, otherwise labelled values appended in a fixed
     * order.
     */
    public String describeMemory() {
        String content = null;
            Debug.MemoryInfo mi = this.getMemoryInfo();

            if (mi != null) {
                content = "";
                content += StringDecoder.decode("") + mi.dalvikPss;
                content += StringDecoder.decode("") + mi.dalvikSharedDirty;
                content += StringDecoder.decode("") + mi.dalvikPrivateDirty;
                content += StringDecoder.decode("") + mi.nativePss;
                content += StringDecoder.decode("") + mi.nativeSharedDirty;
                content += StringDecoder.decode("") + mi.nativePrivateDirty;
                content += StringDecoder.decode("") + mi.otherPss;
                content += StringDecoder.decode("") + mi.otherSharedDirty;
                content += StringDecoder.decode("") + mi.otherPrivateDirty + StringDecoder.decode("");

                long total = Runtime.getRuntime().totalMemory();
                long free = Runtime.getRuntime().freeMemory();
                // Total is divided by 1024 twice, so 8388608 bytes gives 8.0 as MB.
                content += StringDecoder.decode("") + (float)total / 1024 / 1024 + StringDecoder.decode("");
                content += StringDecoder.decode("") + (float)(total - free) / 1024 / 1024 + StringDecoder.decode("");
                // Free is divided only once, so 2097152 bytes gives 2048.0 as KB, not MB.
                content += StringDecoder.decode("") + (float)free / 1024 + StringDecoder.decode("");

                // Shifting right by 10 divides by 1024, giving KB: 1048576 bytes becomes 1024.
                long heapSize = Debug.getNativeHeapSize() >> 10;
                long allocatedHeapSize = Debug.getNativeHeapAllocatedSize() >> 10;
                long freeHeapSize = Debug.getNativeHeapFreeSize() >> 10;
                content += StringDecoder.decode("") + heapSize + StringDecoder.decode("") + allocatedHeapSize
                        + StringDecoder.decode("") + freeHeapSize + StringDecoder.decode("");

            }

        return content;
    }
}
