/*
 * Runs submitted tasks one at a time, in submission order, on one background thread. The single
 * instance is created when InstanceHolder is first loaded, and both the static execute and the
 * instance post method feed that same executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static BackgroundExecutor getInstance() {
        return InstanceHolder.getInstance();
    }

    public static void execute(Runnable runnable) {
        getInstance().post(runnable);
    }

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }

    public static class InstanceHolder {
        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

        private InstanceHolder() {
        }

        public static BackgroundExecutor getInstance() {
            return INSTANCE;
        }
    }

}
