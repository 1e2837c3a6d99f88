/*
 * Emits a View's focus state as Booleans. getInitialValue reports the current hasFocus, and each
 * later change comes from a listener that is also the subscription's Disposable and unregisters
 * itself on dispose.
 */
package unnamed;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ViewFocusChangeObservable extends BaseObservable<Boolean> {

    private final View view;

    public ViewFocusChangeObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeListener(Observer<? super Boolean> observer) {
        ViewFocusChangeListener listener = new ViewFocusChangeListener(view, observer);
        // onSubscribe runs before registration, so the observer holds the Disposable before any
        // focus change is delivered.
        observer.onSubscribe(listener);
        view.setOnFocusChangeListener(listener);
    }

    @Override
    public Boolean getInitialValue() {
        return view.hasFocus();
    }

    public static final class ViewFocusChangeListener extends MainThreadDisposable
            implements View.OnFocusChangeListener {
        private final View view;
        private final Observer<? super Boolean> observer;

        public ViewFocusChangeListener(View view, Observer<? super Boolean> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override public void onDispose() {
            view.setOnFocusChangeListener(null);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // After disposal, a change that still reaches the listener is dropped rather than
            // emitted.
            if (!isDisposed()) {
                observer.onNext(hasFocus);
            }
        }
    }
}
