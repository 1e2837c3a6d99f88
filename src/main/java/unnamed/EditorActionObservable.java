/*
 * Emits a TextViewEditorActionEvent2 for each editor action on a TextView that the supplied
 * predicate accepts. Subscribing runs the main-thread check, hands the observer the
 * listener-disposable, and then installs it on the view; disposing removes it.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class EditorActionObservable extends Observable<TextViewEditorActionEvent2> {
  private final TextView textView;
  private final Predicate<? super TextViewEditorActionEvent2> predicate;

  public EditorActionObservable(TextView textView, Predicate<? super TextViewEditorActionEvent2> handled) {
    this.textView = textView;
    predicate = handled;
  }

  @Override public void subscribeActual(Observer<? super TextViewEditorActionEvent2> observer) {
    if (!Preconditions2.checkMainThread(observer)) {
      return;
    }

    EditorActionDisposable listener =
        new EditorActionDisposable(textView, observer, predicate);
    observer.onSubscribe(listener);
    textView.setOnEditorActionListener(listener);
  }

  public static final class EditorActionDisposable extends MainThreadDisposable implements TextView.OnEditorActionListener {
    private final TextView textView;
    private final Observer<? super TextViewEditorActionEvent2> observer;
    private final Predicate<? super TextViewEditorActionEvent2> predicate;

    public EditorActionDisposable(TextView textView, Observer<? super TextViewEditorActionEvent2> observer,
        Predicate<? super TextViewEditorActionEvent2> predicate) {
      this.textView = textView;
      this.observer = observer;
      this.predicate = predicate;
    }

    @Override public void onDispose() {
      textView.setOnEditorActionListener(null);
    }

    /**
     * Returns true only when the event was emitted, which consumes the action; rejected events and
     * disposed subscriptions return false, so the view keeps its default handling. The event is
     * built from the stored textView, not from v.
     */
    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
      TextViewEditorActionEvent2 event = TextViewEditorActionEvent2.create(textView, actionId, keyEvent);
      try {
        if (!isDisposed() && predicate.test(event)) {
          observer.onNext(event);
          return true;
        }
      } catch (Exception e) {
        observer.onError(e);
        dispose();
      }
      return false;
    }
  }
}
