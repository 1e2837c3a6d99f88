/*
 * Static factory that null-checks an Adapter and wraps it in an AdapterDataObservable; the
 * constructor throws, so the class is never instantiated.
 */
package unnamed;

import android.widget.Adapter;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public final class AdapterObservables {
  /**
   * Create an observable which emits on {@code adapter} data changes.
   */
  @CheckResult @NonNull
  public static <T extends Adapter> BaseObservable<T> adapterChanges(@NonNull T adapter) {
    Checks.checkNotNull(adapter, "adapter == null");
    return new AdapterDataObservable<>(adapter);
  }

  private AdapterObservables() {
    throw new AssertionError("No instances.");
  }
}
