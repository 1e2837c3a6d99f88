/*
 * Turns edits of a TextView into an RxJava stream of after-change events. subscribeActual
 * registers a TextChangeListener as a TextWatcher, and each afterTextChanged emits an event
 * holding the view and its Editable. Disposal removes the watcher, and getValue builds the same
 * kind of event from the current editable text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextViewObservable extends BaseObservable<TextViewAfterTextChangeEvent2> {

    private final TextView textView;

    public TextViewObservable(TextView view) {
        textView = view;
    }

    @Override
    public void subscribeActual(Observer<? super TextViewAfterTextChangeEvent2> observer) {
        // addTextChangedListener keeps earlier watchers, so several subscribers can receive events
        // at the same time.
        TextChangeListener listener = new TextChangeListener(textView, observer);
        // onSubscribe comes before registration, so the observer holds the disposable before any
        // event can arrive.
        observer.onSubscribe(listener);
        textView.addTextChangedListener(listener);
    }

    @Override
    public final TextViewAfterTextChangeEvent2 getValue() {
        // getEditableText returns null when the view's text is not editable, and the event then
        // carries null.
        return TextViewAfterTextChangeEvent2.create(textView, textView.getEditableText());
    }

    public static final class TextChangeListener extends MainThreadDisposable implements TextWatcher {
        private final TextView textView;
        private final Observer<? super TextViewAfterTextChangeEvent2> observer;

        public TextChangeListener(TextView textView, Observer<? super TextViewAfterTextChangeEvent2> observer) {
            this.textView = textView;
            this.observer = observer;
        }

        /**
         * Only afterTextChanged emits; this callback and onTextChanged do nothing.
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // There is no disposed check here, because emissions stop only when onDispose removes
            // the watcher.
            observer.onNext(TextViewAfterTextChangeEvent2.create(textView, editable));
        }

        @Override
        public void onDispose() {
            textView.removeTextChangedListener(this);
        }
    }
}
