/*
 * Emits an item every time the view is about to draw, for as long as the subscription lasts. The
 * predicate's result decides whether that frame draws. Subscribing must happen on the main thread,
 * and disposing removes the pre-draw listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import java.util.concurrent.Callable;

public final class ViewPreDrawObservable extends Observable<Object> {
  private final View view;
  private final Callable<Boolean> drawPredicate;

  public ViewPreDrawObservable(View view, Callable<Boolean> drawPredicate) {
    this.view = view;
    this.drawPredicate = drawPredicate;
  }

  @Override public void subscribeActual(Observer<? super Object> observer) {
    // When called off the main thread, this returns without registering any listener.
    if (!Preconditions2.checkMainThread(observer)) {
      return;
    }

    PreDrawDisposable disposable = new PreDrawDisposable(view, drawPredicate, observer);
    // onSubscribe runs before the listener is added, so the observer can dispose before any event
    // arrives.
    observer.onSubscribe(disposable);
    view.getViewTreeObserver().addOnPreDrawListener(disposable);
  }

  public static final class PreDrawDisposable extends MainThreadDisposable
      implements ViewTreeObserver.OnPreDrawListener {
    private final View view;
    private final Callable<Boolean> drawPredicate;
    private final Observer<? super Object> observer;

    public PreDrawDisposable(View view, Callable<Boolean> drawPredicate,
        Observer<? super Object> observer) {
      this.view = view;
      this.drawPredicate = drawPredicate;
      this.observer = observer;
    }

    @Override public void onDispose() {
      // MainThreadDisposable runs this on the main thread, which is where ViewTreeObserver changes
      // must happen.
      view.getViewTreeObserver().removeOnPreDrawListener(PreDrawDisposable.this);
    }

    @Override public boolean onPreDraw() {
      // After disposal the listener stops emitting and returns true, so drawing goes ahead.
      if (!isDisposed()) {
        observer.onNext(Notification.INSTANCE);
        try {
          // If the predicate returns false, drawing is cancelled for this frame.
          return drawPredicate.call();
        } catch (Exception e) {
          observer.onError(e);
          // When the predicate fails, the error is reported and the listener removed. Then true is
          // returned so the frame still draws.
          dispose();
        }
      }
      return true;
    }
  }
}
