/*
 * Stores the calling process's pid under a fixed key in InterProcessKvStore; each call overwrites
 * the previous value.
 */
package unnamed;

import android.os.Process;

/**
 * 记录审核模式下开屏时的进程 id
 */
public class ProcessRecorder {

    public static final ProcessRecorder INSTANCE = new ProcessRecorder();

    private static final String KEY_PID = "process_recorder_pid";

    public void record() {
        InterProcessKvStore.putInteger(KEY_PID, Process.myPid());
    }
}
