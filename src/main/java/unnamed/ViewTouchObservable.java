/*
 * Observable of a view's MotionEvents that pass a predicate. Subscribing on the main thread
 * installs a TouchDisposable, which serves as both the view's OnTouchListener and the observer's
 * Disposable; disposing removes the listener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class ViewTouchObservable extends Observable<MotionEvent> {

    private final View view;
    private final Predicate<? super MotionEvent> predicate;

    public ViewTouchObservable(View view, Predicate<? super MotionEvent> predicate) {
        this.view = view;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super MotionEvent> observer) {
        if (!Preconditions2.checkMainThread(observer)) {
            return;
        }
        TouchDisposable disposable = new TouchDisposable(view, predicate, observer);
        observer.onSubscribe(disposable);
        // This replaces any touch listener already on the view, including one from an earlier
        // subscription.
        view.setOnTouchListener(disposable);
    }

    public static final class TouchDisposable extends MainThreadDisposable implements View.OnTouchListener {

        private final View view;
        private final Predicate<? super MotionEvent> predicate;
        private final Observer<? super MotionEvent> observer;

        public TouchDisposable(View view, Predicate<? super MotionEvent> predicate, Observer<? super MotionEvent> observer) {
            this.view = view;
            this.predicate = predicate;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            view.setOnTouchListener(null);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The return value is onTouch's consumed flag. It is true only for delivered events,
            // so filtered or post-dispose events fall through to the view's own handling.
            if (!isDisposed()) {
                try {
                    if (predicate.test(event)) {
                        observer.onNext(event);
                        return true;
                    }
                } catch (Exception e) {
                    // A throwing predicate ends the stream with onError; dispose then removes the
                    // listener and the event is reported as not consumed.
                    observer.onError(e);
                    dispose();
                }
            }
            return false;
        }
    }
}
