package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/** Convenience {@link ContainerView} subclass for subscriptions and parameters which deal with,
 * but do not explicitly need to return, {@link ViewGroup} child {@link View}s. */
@AutoValue
public abstract class ViewGroupAttachEvent extends ContainerView {

  /** Create a new {@link ViewGroupAttachEvent} for the specified {@code view group} and
   * {@code child view}. */
  @CheckResult @NonNull
  public static ViewGroupAttachEvent create(@NonNull ViewGroup viewGroup, @NonNull View view) {
    return new ViewGroupAttachEventImpl(viewGroup, view);
  }
}
