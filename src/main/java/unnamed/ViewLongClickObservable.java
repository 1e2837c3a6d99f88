/*
 * Emits a Notification each time the view is long-clicked and the callable returns true. A
 * main-thread subscription sets a listener that is also its Disposable, replacing any long-click
 * listener on the view, and disposing it clears that listener.
 */
package unnamed;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import java.util.concurrent.Callable;

public final class ViewLongClickObservable extends Observable<Object> {
  private final View view;
  private final Callable<Boolean> callable;

  public ViewLongClickObservable(View view, Callable<Boolean> callable) {
    this.view = view;
    this.callable = callable;
  }

  @Override
  public void subscribeActual(Observer<? super Object> observer) {
    // When checkMainThread returns false, no subscription or listener is set up.
    if (!RxPreconditions.checkMainThread(observer)) {
      return;
    }
    LongClickDisposable listener = new LongClickDisposable(view, callable, observer);
    observer.onSubscribe(listener);
    view.setOnLongClickListener(listener);
  }

  public static final class LongClickDisposable extends MainThreadDisposable implements View.OnLongClickListener {
    private final View view;
    private final Observer<? super Object> observer;
    private final Callable<Boolean> callable;

    public LongClickDisposable(View view, Callable<Boolean> callable, Observer<? super Object> observer) {
      this.view = view;
      this.observer = observer;
      this.callable = callable;
    }

    @Override public void onDispose() {
      view.setOnLongClickListener(null);
    }

    @Override public boolean onLongClick(View view) {
      if (!isDisposed()) {
        try {
          // A null result fails unboxing with NullPointerException, which is caught below, so the
          // stream ends with onError and is disposed.
          Boolean handled = callable.call();
          if (handled) {
            observer.onNext(Notification.INSTANCE);
            return true;
          }
        } catch (Exception e) {
          observer.onError(e);
          dispose();
        }
      }
      // A false result, an error or a disposed subscription reports the click as not consumed.
      return false;
    }
  }
}
