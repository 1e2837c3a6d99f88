/*
 * Wraps a view's system UI visibility callback as an Observable of the visibility flags. A
 * subscription goes ahead only when the main-thread check passes; it then installs a Listener that
 * forwards each change until disposed, and disposal removes the listener from the view. A view
 * holds one such listener, so a new subscription replaces the previous one, and disposing any of
 * them clears whichever is set.
 */
package unnamed;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class SystemUiVisibilityObservable extends Observable<Integer> {

    private final View view;

    public SystemUiVisibilityObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Integer> observer) {
        if (!MainThreadChecker.checkMainThread(observer)) {
            return;
        }

        // The observer gets its disposable before the listener is attached; if it disposes at
        // once, the listener is still set but isDisposed drops its events.
        Listener listener = new Listener(view, observer);
        observer.onSubscribe(listener);
        view.setOnSystemUiVisibilityChangeListener(listener);
    }

    public static final class Listener extends MainThreadDisposable implements View.OnSystemUiVisibilityChangeListener {

        private final View view;
        private final Observer<? super Integer> observer;

        public Listener(View view, Observer<? super Integer> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread, where view listeners must be
            // changed.
            view.setOnSystemUiVisibilityChangeListener(null);
        }

        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            if (!isDisposed()) {
                observer.onNext(visibility);
            }
        }
    }
}
