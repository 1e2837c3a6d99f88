package unnamed;

import android.widget.SearchView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Rx source that emits a SearchView's query text each time it changes, installing a listener on
 * subscribe and removing it on dispose.
 */
public final class SearchViewQueryTextObservable extends BaseObservable<CharSequence> {
    private final SearchView view;

    public SearchViewQueryTextObservable(SearchView view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super CharSequence> observer) {
        // If the main-thread check fails, nothing is attached to the view.
        if (!Preconditions2.checkMainThread(observer)) {
            return;
        }

        QueryTextListener listener = new QueryTextListener(view, observer);
        // Replaces any query listener already on the view, so only the latest subscriber receives
        // updates.
        view.setOnQueryTextListener(listener);
        observer.onSubscribe(listener);
    }

    @Override public CharSequence initialValue() {
        return view.getQuery();
    }

    public static final class QueryTextListener
            extends MainThreadDisposable implements SearchView.OnQueryTextListener {
        private final SearchView view;
        private final Observer<? super CharSequence> observer;

        public QueryTextListener(SearchView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        /**
         * MainThreadDisposable runs this on the main thread, where touching the view is allowed.
         */
        @Override public void onDispose() {
            view.setOnQueryTextListener(null);
        }

        /**
         * After disposal the change is not consumed, so the SearchView's own handling continues.
         */
        @Override public boolean onQueryTextChange(String s) {
            if (!isDisposed()) {
                observer.onNext(s);
                return true;
            }
            return false;
        }

        /**
         * Submits are never emitted, and returning false lets the SearchView run its default
         * submit action.
         */
        @Override public boolean onQueryTextSubmit(String s) {
            return false;
        }
    }
}
