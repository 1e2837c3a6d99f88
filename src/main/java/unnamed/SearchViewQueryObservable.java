/*
 * Turns a SearchView's query text into an RxJava stream of SearchViewQueryTextEvent2 values, each
 * carrying the view, the query and a submitted flag. attachListener installs one object that is
 * both the view's text callback and the subscriber's Disposable, so disposing the subscription
 * also detaches the callback. initialValue builds an event from the view's current query with the
 * flag false.
 */
package unnamed;

import android.widget.SearchView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class SearchViewQueryObservable extends BaseObservable<SearchViewQueryTextEvent2> {
  private final SearchView searchView;

  public SearchViewQueryObservable(SearchView searchView) {
    this.searchView = searchView;
  }

  @Override
  public void attachListener(Observer<? super SearchViewQueryTextEvent2> observer) {
    // When the main-thread check returns false, nothing is installed and onSubscribe is not called
    // here.
    if (RxPreconditions.checkMainThread(observer)) {
      SearchViewQueryTextListenerDisposable listener = new SearchViewQueryTextListenerDisposable(searchView, observer);
      // SearchView holds a single query text listener, so this replaces any listener set earlier.
      searchView.setOnQueryTextListener(listener);
      observer.onSubscribe(listener);
    }
  }

  @Override
  public SearchViewQueryTextEvent2 initialValue() {
    return SearchViewQueryTextEvent2.create(searchView, searchView.getQuery(), false);
  }

  public static final class SearchViewQueryTextListenerDisposable extends MainThreadDisposable implements SearchView.OnQueryTextListener {
    private final SearchView searchView;
    private final Observer<? super SearchViewQueryTextEvent2> observer;

    public SearchViewQueryTextListenerDisposable(SearchView searchView, Observer<? super SearchViewQueryTextEvent2> observer) {
      this.searchView = searchView;
      this.observer = observer;
    }

    @Override
    public void onDispose() {
      // Clearing the listener stops further callbacks; MainThreadDisposable runs this on the main
      // thread.
      searchView.setOnQueryTextListener(null);
    }

    @Override
    public boolean onQueryTextChange(String query) {
      if (!isDisposed()) {
        observer.onNext(SearchViewQueryTextEvent2.create(searchView, query, false));
        return true;
      }
      return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
      if (!isDisposed()) {
        observer.onNext(SearchViewQueryTextEvent2.create(searchView, query, true));
        return true;
      }
      // Once disposed, returning false lets SearchView carry out its own default submit handling.
      return false;
    }
  }

}
