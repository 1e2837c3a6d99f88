/*
 * Turns a TextView's edits into a stream: each subscriber gets its own TextChangeListener, which
 * is both the TextWatcher that forwards changed text from onTextChanged and the disposable that
 * detaches itself from the view. getValue reads the view's current text directly.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextViewTextObservable extends BaseObservable<CharSequence> {

    private final TextView textView;

    public TextViewTextObservable(final TextView textView) {
        this.textView = textView;
    }

    @Override
    public void subscribeActual(final Observer<? super CharSequence> observer) {
        final TextChangeListener listener = new TextChangeListener(textView, observer);
        // onSubscribe comes before registration so the observer holds the disposable before any
        // text event can reach it.
        observer.onSubscribe(listener);
        textView.addTextChangedListener(listener);
    }

    @Override
    public CharSequence getValue() {
        return textView.getText();
    }

    public static final class TextChangeListener extends MainThreadDisposable implements TextWatcher {
        private final TextView textView;
        private final Observer<? super CharSequence> observer;

        public TextChangeListener(final TextView textView, final Observer<? super CharSequence> observer) {
            this.textView = textView;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, where removing the watcher
            // from the view is allowed.
            textView.removeTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            // Drops events that arrive between dispose and the watcher's removal.
            if (!isDisposed()) {
                observer.onNext(s);
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
        }
    }

}
