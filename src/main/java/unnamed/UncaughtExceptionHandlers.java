package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Factories for {@link Thread.UncaughtExceptionHandler} instances.
 */
@GwtIncompatible
public final class UncaughtExceptionHandlers {
    private UncaughtExceptionHandlers() {
    }

    /**
     * Returns an exception handler that logs the throwable and then exits the JVM
     * (by executing {@link Runtime#exit}) with status 1.
     */
    public static Thread.UncaughtExceptionHandler createHandler() {
        return new ExitingExceptionHandler(Runtime.getRuntime());
    }

    @VisibleForTesting
    public static final class ExitingExceptionHandler implements Thread.UncaughtExceptionHandler {
        private static final Logger LOGGER = Logger.getLogger(ExitingExceptionHandler.class.getName());
        private final Runtime runtime;

        public ExitingExceptionHandler(Runtime runtime) {
            this.runtime = runtime;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            try {
                LOGGER.log(
                        Level.SEVERE, String.format(Locale.ROOT, "Caught an exception in %s.  Shutting down.", t), e);
            } catch (Throwable errorInLogging) {
                // If we couldn't log, try printing to stderr
                System.err.println(e.getMessage());
                System.err.println(errorInLogging.getMessage());
            } finally {
                runtime.exit(1);
            }
        }
    }
}
