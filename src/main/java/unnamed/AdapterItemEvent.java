/*
 * Abstract AutoValue-annotated event type whose create method wraps an AdapterView in an
 * AdapterViewItemsImpl and returns it as AdapterViewEvent2.
 */
package unnamed;

import android.widget.AdapterView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdapterItemEvent extends AdapterViewEvent2 {

  @CheckResult @NonNull
  public static AdapterViewEvent2 create(
      @NonNull AdapterView<?> view) {
    return new AdapterViewItemsImpl(view);
  }
}
