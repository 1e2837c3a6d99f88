package unnamed;

import android.widget.RadioGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * Static factory methods for creating observables and actions for {@link RadioGroup}.
 */
public final class RadioGroupRxBinding {

    private RadioGroupRxBinding() {
        throw new AssertionError("No instances.");
    }

    /**
     * Create an observable of the currently checked radio button ID for {@code view}.
     */
    @CheckResult @NonNull
    public static BaseObservable<Integer> selectionObservable(@NonNull RadioGroup view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new RadioGroupCheckedChangeObservable(view);
    }

    /**
     * An action which sets the currently checked radio button on {@code radioGroup};
     * a value of -1 clears the selection.
     */
    @CheckResult @NonNull
    public static Consumer<? super Integer> selectionConsumer(@NonNull final RadioGroup radioGroup) {
        Preconditions2.checkNotNull(radioGroup, "view == null");
      return new Consumer<Integer>() {
        @Override public void accept(Integer value) {
          if(value==-1) {
            radioGroup.clearCheck();
          }else {
            radioGroup.check(value);
          }
        }
      };
    }
}
