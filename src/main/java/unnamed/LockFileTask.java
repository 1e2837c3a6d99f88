/*
 * run passes a LockTaskCallback to PathUtils2.withLock on the resolved comm/locks/.dy_lock path.
 */
package unnamed;

public final class LockFileTask extends BaseTask {
    public final String lockPath;

    public LockFileTask(String lockPath) {
        this.lockPath = lockPath;
    }

    private void runBase() {
        super.run();
    }

    /**
     * Lets the callback reach super.run(), which outside classes cannot call directly.
     */
    public static void invokeRunBase(LockFileTask task) {
        task.runBase();
    }

    @Override
    public void run() {
        PathUtils2.withLock(PathUtils2.resolve("comm/locks/.dy_lock"), true, new LockTaskCallback(this));
    }
}
