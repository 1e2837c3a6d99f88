/*
 * Static helper that exposes a CheckedTextView's checked state as an RxJava Consumer.
 */
package unnamed;

import android.widget.CheckedTextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

public final class RxCheckedTextView {
    private RxCheckedTextView() {
        throw new AssertionError("No instances.");
    }

    @CheckResult
    @NonNull
    public static Consumer<? super Boolean> checkedConsumer(@NonNull CheckedTextView checkedTextView) {
        // The view is checked once, when the consumer is made. Each accepted value is then applied
        // to the view.
        RxPreconditions.checkNotNull(checkedTextView, "view == null");
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean value) {
                checkedTextView.setChecked(value);
            }
        };
    }
}
