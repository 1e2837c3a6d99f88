/*
 * Turns long clicks on an AdapterView's items into a stream of item positions. Subscribing
 * installs a listener that also serves as the subscription's Disposable, and disposing it removes
 * the listener from the view. For each click, the handled callable decides whether the position is
 * emitted and the click is consumed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import java.util.concurrent.Callable;

public final class AdapterViewItemLongClickObservable extends Observable<Integer> {
    private final AdapterView<?> view;
    private final Callable<Boolean> handled;

    public AdapterViewItemLongClickObservable(AdapterView<?> view, Callable<Boolean> handled) {
        this.view = view;
        this.handled = handled;
    }

    @Override public void subscribeActual(Observer<? super Integer> observer) {
        // When the main-thread check fails, subscription stops here and no listener is installed.
        if (!RxPreconditions.checkMainThread(observer)) {
            return;
        }

        ItemLongClickListener listener = new ItemLongClickListener(view, observer, handled);
        // onSubscribe runs before the listener is attached, so the observer holds the Disposable
        // before any click can arrive.
        observer.onSubscribe(listener);
        view.setOnItemLongClickListener(listener);
    }

    public static final class ItemLongClickListener extends MainThreadDisposable implements
            AdapterView.OnItemLongClickListener {
        private final AdapterView<?> view;
        private final Observer<? super Integer> observer;
        private final Callable<Boolean> handled;

        public ItemLongClickListener(AdapterView<?> view, Observer<? super Integer> observer,
                              Callable<Boolean> handled) {
            this.view = view;
            this.observer = observer;
            this.handled = handled;
        }

        @Override public void onDispose() {
            view.setOnItemLongClickListener(null);
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (!isDisposed()) {
                try {
                    // Only a true result emits the position and returns true, which consumes the
                    // long click; false leaves the click unhandled.
                    if (handled.call()) {
                        observer.onNext(position);
                        return true;
                    }
                } catch (Exception e) {
                    // An exception from handled ends the stream with onError and disposes, which
                    // detaches the listener; the click then reports false.
                    observer.onError(e);
                    dispose();
                }
            }
            return false;
        }
    }
}
