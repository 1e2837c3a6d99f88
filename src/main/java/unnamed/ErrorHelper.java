/*
 * Static helper that returns the failure Throwable held by a ResultWrapper.
 */
package unnamed;

public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static Throwable getThrowable(ResultWrapper resultWrapper) {
        return resultWrapper.getFailure();
    }
}
