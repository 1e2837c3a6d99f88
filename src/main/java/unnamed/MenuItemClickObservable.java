/*
 * RxJava Observable that emits a notification when a menu item is clicked and the predicate
 * accepts it. Subscribing must happen on the main thread. The subscription installs itself as the
 * item's click listener, replacing any earlier one, and clears the listener on dispose. A
 * predicate that throws ends the stream with onError.
 */
package unnamed;

import android.view.MenuItem;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class MenuItemClickObservable extends Observable<Object> {
    private final MenuItem menuItem;
    private final Predicate<? super MenuItem> predicate;

    public MenuItemClickObservable(MenuItem menuItem, Predicate<? super MenuItem> predicate) {
        this.menuItem = menuItem;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        if (!Preconditions2.checkMainThread(observer)) {
            return;
        }

        // An item holds only one click listener, so a second subscription replaces the first one's
        // listener and the first stops receiving clicks.
        MenuItemClickDisposable disposable = new MenuItemClickDisposable(menuItem, predicate, observer);
        observer.onSubscribe(disposable);
        menuItem.setOnMenuItemClickListener(disposable);
    }

    public static final class MenuItemClickDisposable extends MainThreadDisposable implements MenuItem.OnMenuItemClickListener {
        private final MenuItem menuItem;
        private final Predicate<? super MenuItem> predicate;
        private final Observer<? super Object> observer;

        public MenuItemClickDisposable(MenuItem menuItem, Predicate<? super MenuItem> predicate, Observer<? super Object> observer) {
            this.menuItem = menuItem;
            this.predicate = predicate;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            menuItem.setOnMenuItemClickListener(null);
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (!isDisposed()) {
                try {
                    // The predicate is tested against the stored item, not the clicked item
                    // argument.
                    if (predicate.test(menuItem)) {
                        observer.onNext(Notification.INSTANCE);
                        // Returning true consumes the click; returning false lets the menu carry
                        // on with its normal handling.
                        return true;
                    }
                } catch (Exception e) {
                    observer.onError(e);
                    // After an error the subscription is disposed, which also removes the click
                    // listener.
                    dispose();
                }
            }
            return false;
        }
    }
}
