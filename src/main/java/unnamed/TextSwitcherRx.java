/*
 * Non-instantiable holder of factories that wrap a TextSwitcher in an RxJava Consumer. One
 * consumer sets text without animation through setCurrentText; the other goes through the
 * switcher's animations with setText. Both reject a null view when the consumer is created, not
 * when the first text arrives.
 */
package unnamed;

import android.widget.TextSwitcher;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * 文本切换消费者
 */
public final class TextSwitcherRx {


    private TextSwitcherRx() {
        // Throwing here stops even reflective instantiation from producing an object.
        throw new AssertionError("No instances.");
    }


    @CheckResult
    @NonNull
    public static Consumer<? super CharSequence> currentTextConsumer(@NonNull final TextSwitcher view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) {
                view.setCurrentText(text);
            }
        };
    }


    @CheckResult
    @NonNull
    public static Consumer<? super CharSequence> textConsumer(@NonNull final TextSwitcher view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) {
                view.setText(text);
            }
        };
    }
}
