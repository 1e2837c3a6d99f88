/*
 * Turns key events on a View into an RxJava stream, keeping only the events the predicate accepts.
 * Each subscription creates one disposable that is also the view's single key listener. It
 * consumes the events it emits, detaches on disposal, and turns a predicate failure into onError
 * and disposal.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class ViewKeyObservable extends Observable<KeyEvent> {
    private final Predicate<? super KeyEvent> predicate;
    private final View view;

    public ViewKeyObservable(View view, Predicate<? super KeyEvent> predicate) {
        this.view = view;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super KeyEvent> observer) {
        // Subscription goes ahead only when RxPreconditions.checkMainThread returns true.
        if (RxPreconditions.checkMainThread(observer)) {
            KeyEventDisposable keyEventDisposable = new KeyEventDisposable(this.view, this.predicate, observer);
            // The observer gets the disposable before the listener is installed.
            observer.onSubscribe(keyEventDisposable);
            this.view.setOnKeyListener(keyEventDisposable);
        }
    }

    public static final class KeyEventDisposable extends MainThreadDisposable implements View.OnKeyListener {
        private final Observer<? super KeyEvent> observer;
        private final Predicate<? super KeyEvent> predicate;
        private final View view;

        public KeyEventDisposable(View view, Predicate<? super KeyEvent> predicate, Observer<? super KeyEvent> observer) {
            this.view = view;
            this.predicate = predicate;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // Removes the view's key listener, whichever listener is set at that point.
            this.view.setOnKeyListener(null);
        }

        @Override // android.view.View.OnKeyListener
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            // Once disposed, every key goes back to the view's normal handling, and the predicate
            // is not called.
            if (isDisposed()) {
                return false;
            }
            try {
                if (!this.predicate.test(keyEvent)) {
                    return false;
                }
                this.observer.onNext(keyEvent);
                // Returning true consumes the key, so the view's own handling does not see it.
                return true;
            } catch (Exception e) {
                // The stream ends with the error, and the listener is removed so that no events
                // follow it.
                this.observer.onError(e);
                dispose();
                return false;
            }
        }
    }
}
