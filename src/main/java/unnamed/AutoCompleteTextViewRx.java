package unnamed;

import android.widget.AutoCompleteTextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public final class AutoCompleteTextViewRx {
    // Not instantiable.
    private AutoCompleteTextViewRx() {
        throw new AssertionError("No instances.");
    }

    /**
     * Sets the hint which is displayed in the drop down list.
     */
    @CheckResult @NonNull
    public static Consumer<? super CharSequence> completionHint(@NonNull final AutoCompleteTextView view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new Consumer<CharSequence>() {
            @Override public void accept(CharSequence hint) {
                view.setCompletionHint(hint);
            }
        };
    }

    /**
     * Creates an observable of item click events of the view.
     */
    @CheckResult @NonNull
    public static Observable<AdapterItemClickEvent> itemClicks(@NonNull AutoCompleteTextView view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new AutoCompleteItemObservable(view);
    }

    /**
     * Sets the number of characters that the user must type before completions are displayed.
     */
    @CheckResult @NonNull
    public static Consumer<? super Integer> threshold(@NonNull final AutoCompleteTextView view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new Consumer<Integer>() {
            @Override public void accept(Integer threshold) {
                view.setThreshold(threshold);
            }
        };
    }
}
