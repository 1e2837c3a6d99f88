/*
 * Hands out one shared Runnable whose run() does nothing; the private constructor keeps the class
 * from being instantiated.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

@Beta
@GwtCompatible
public final class EmptyRunnables {
  private EmptyRunnables() {}

  private static final Runnable EMPTY_RUNNABLE =
      new Runnable() {
        @Override
        public void run() {}
      };

  /**
   * Returns the same instance on every call.
   */
  public static Runnable emptyRunnable() {
    return EMPTY_RUNNABLE;
  }
}
