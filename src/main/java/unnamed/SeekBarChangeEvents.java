package unnamed;

import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * Static factory methods for creating observables for {@link SeekBar} events.
 */
public final class SeekBarChangeEvents {
  private SeekBarChangeEvents() {
    throw new AssertionError("No instances.");
  }

  /**
   * Create an observable of progress change events for {@code view}.
   */
  @CheckResult @NonNull
  public static BaseObservable<SeekBarProvider> changeEvents(@NonNull SeekBar view) {
    Preconditions2.checkNotNull(view, "view == null");
    return new SeekBarProgressObservable(view);
  }

  /**
   * Create an observable of progress values for {@code view}.
   */
  @CheckResult @NonNull
  public static BaseObservable<Integer> progressChanges(@NonNull SeekBar view) {
    Preconditions2.checkNotNull(view, "view == null");
    return new SeekBarValueObservable(view, null);
  }

  /**
   * Create an observable of progress values for all changes which are not initiated by a user
   * touch event for {@code view}.
   */
  @CheckResult @NonNull
  public static BaseObservable<Integer> programmaticProgressChanges(@NonNull SeekBar view) {
    Preconditions2.checkNotNull(view, "view == null");
    return new SeekBarValueObservable(view, Boolean.FALSE);
  }

  /**
   * Create an observable of progress values for all changes which are initiated by a user
   * touch event for {@code view}.
   */
  @CheckResult @NonNull
  public static BaseObservable<Integer> userProgressChanges(@NonNull SeekBar view) {
    Preconditions2.checkNotNull(view, "view == null");
    return new SeekBarValueObservable(view, Boolean.TRUE);
  }
}
