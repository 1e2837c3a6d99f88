/*
 * Lock strategy whose lock and unlock do nothing, shared as one INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NoOpLock implements LockStrategy {
    @NotNull
    public static final NoOpLock INSTANCE = new NoOpLock();

    private NoOpLock() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
