/*
 * Lock callback for LockFileTask: records lockPath through TimeUtils, then runs the task's base
 * body.
 */
package unnamed;

public class LockTaskCallback implements LockCallback {
    private final LockFileTask owner;

    public LockTaskCallback(LockFileTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLockAcquired(LockHandle lockFile) {
        // Errors are reported with code 1, never thrown; false is returned either way.
        try {
            synchronized (TimeUtils.getLockObject()) {
                TimeUtils.handleLocked(owner.lockPath);
            }
            LockFileTask.invokeRunBase(owner);
        } catch (Throwable throwable) {
            ErrorReporter.getInstance().report(1, throwable);
        }
        return false;
    }
}
