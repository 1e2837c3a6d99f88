package unnamed;

import android.widget.SearchView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * Static factory methods for creating observables and actions for {@link SearchView}.
 */
public final class RxSearchView {
    /**
     * Create an observable of query text change events on {@code view}.
     */
    @CheckResult
    @NonNull
    public static BaseObservable<SearchViewQueryTextEvent2> queryTextChangeEvents(@NonNull SearchView view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new SearchViewQueryObservable(view);
    }

    private RxSearchView() {
        throw new AssertionError("No instances.");
    }

    /**
     * Create an observable of query text changes on {@code view}.
     */
    @CheckResult
    @NonNull
    public static BaseObservable<CharSequence> queryTextChanges(@NonNull SearchView view) {
        Preconditions2.checkNotNull(view, "view == null");
        return new SearchViewQueryTextObservable(view);
    }

    /**
     * An action which sets the query text for {@code view}.
     */
    @CheckResult
    @NonNull
    public static Consumer<? super CharSequence> query(@NonNull final SearchView searchView, final boolean submit) {
        Preconditions2.checkNotNull(searchView, "view == null");
        return new Consumer<CharSequence>() {

            @Override
            public void accept(CharSequence value) {
                searchView.setQuery(value, submit);
            }
        };
    }
}
