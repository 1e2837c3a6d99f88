/*
 * Contract for Context checks: isSupported tests availability, fetch returns a named enabled flag.
 */
package unnamed;

import android.content.Context;

public interface ContextChecker {
    public static class Result {
        public String name;
        public boolean enabled;
    }
    Result fetch(Context context);
    boolean isSupported(Context context);
}
