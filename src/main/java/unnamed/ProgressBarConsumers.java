/*
 * Static factories that each bind one ProgressBar and return an RxJava Consumer, so values from a
 * stream set or increment progress, secondary progress, max or the indeterminate flag. Each
 * factory checks the view through Preconditions2 when it is called, not when a value arrives. The
 * returned consumer calls the view directly with no thread switch, so values must arrive on the
 * thread that may touch the view.
 */
package unnamed;

import android.widget.ProgressBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

public final class ProgressBarConsumers {
    /**
     * Throws so that even reflective instantiation fails; the class only holds static factories.
     */
    private ProgressBarConsumers() {
        throw new AssertionError("No instances.");
    }

    @NonNull
    @CheckResult
    public static Consumer<? super Integer> incrementProgressConsumer(@NonNull final ProgressBar view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new Consumer<Integer>() {
            @Override
            public void accept(final Integer integer) {
                // Adds the value to the current progress instead of replacing it, so 30 followed
                // by 10 gives 40; a null Integer fails on unboxing.
                view.incrementProgressBy(integer);
            }
        };
    }

    @NonNull
    @CheckResult
    public static Consumer<? super Integer> incrementSecondaryProgressConsumer(@NonNull final ProgressBar view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new Consumer<Integer>() {
            @Override
            public void accept(final Integer integer) {
                // Adds to the secondary progress in the same way, while
                // setSecondaryProgressConsumer below replaces it.
                view.incrementSecondaryProgressBy(integer);
            }
        };
    }

    @NonNull
    @CheckResult
    public static Consumer<? super Boolean> setIndeterminateConsumer(@NonNull final ProgressBar view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new Consumer<Boolean>() {
            @Override
            public void accept(final Boolean b) {
                // A null Boolean fails on unboxing, as a null Integer does in the other consumers.
                view.setIndeterminate(b);
            }
        };
    }

    @NonNull
    @CheckResult
    public static Consumer<? super Integer> setMaxConsumer(@NonNull final ProgressBar view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new Consumer<Integer>() {
            @Override
            public void accept(final Integer integer) {
                view.setMax(integer);
            }
        };
    }

    @NonNull
    @CheckResult
    public static Consumer<? super Integer> setSecondaryProgressConsumer(@NonNull final ProgressBar view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new Consumer<Integer>() {
            @Override
            public void accept(final Integer integer) {
                view.setSecondaryProgress(integer);
            }
        };
    }

    @NonNull
    @CheckResult
    public static Consumer<? super Integer> setProgressConsumer(@NonNull final ProgressBar view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new Consumer<Integer>() {
            @Override
            public void accept(final Integer integer) {
                view.setProgress(integer);
            }
        };
    }
}
