/*
 * RxJava Observable that emits events when a menu item's action view expands or collapses,
 * filtered by a predicate. Each subscription creates an ActionExpandDisposable that serves as both
 * the observer's Disposable and the item's OnActionExpandListener, so disposing removes the
 * listener. A menu item holds one such listener, so a newer subscription replaces the listener of
 * an older one.
 */
package unnamed;

import android.view.MenuItem;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class MenuItemActionObservable extends Observable<MenuItemProvider> {

    private final MenuItem menuItem;
    private final Predicate<? super MenuItemProvider> predicate;

    public MenuItemActionObservable(MenuItem menuItem, Predicate<? super MenuItemProvider> predicate) {
        this.menuItem = menuItem;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super MenuItemProvider> observer) {
        // Off the main thread, the subscription stops here and no listener is registered.
        if (!Preconditions2.checkMainThread(observer)) {
            return;
        }
        ActionExpandDisposable disposable = new ActionExpandDisposable(menuItem, predicate, observer);
        // onSubscribe runs before the listener is set, so the observer can dispose before any
        // event arrives.
        observer.onSubscribe(disposable);
        menuItem.setOnActionExpandListener(disposable);
    }

    public static final class ActionExpandDisposable extends MainThreadDisposable implements MenuItem.OnActionExpandListener {

        private final MenuItem menuItem;
        private final Predicate<? super MenuItemProvider> predicate;
        private final Observer<? super MenuItemProvider> observer;

        public ActionExpandDisposable(MenuItem menuItem, Predicate<? super MenuItemProvider> predicate, Observer<? super MenuItemProvider> observer) {
            this.menuItem = menuItem;
            this.predicate = predicate;
            this.observer = observer;
        }

        /**
         * Returns true only when the event passes the predicate and is delivered. That result
         * becomes the listener's answer, so a filtered event also blocks the expand or collapse
         * itself.
         */
        private boolean emitIfMatch(MenuItemProvider event) {
            if (!isDisposed()) {
                try {
                    if (predicate.test(event)) {
                        observer.onNext(event);
                        return true;
                    }
                } catch (Exception e) {
                    // A throwing predicate ends the stream with onError, and dispose then removes
                    // the listener.
                    observer.onError(e);
                    dispose();
                }
            }
            return false;
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, where menu listeners may be
            // changed.
            menuItem.setOnActionExpandListener(null);
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            // Collapse events are built with MenuItemEvent and expand events with MenuItemEvent2.
            return emitIfMatch(MenuItemEvent.create(item));
        }

        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            return emitIfMatch(MenuItemEvent2.create(item));
        }
    }
}
