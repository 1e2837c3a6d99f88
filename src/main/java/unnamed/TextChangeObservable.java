/*
 * Turns a TextView's edits into an RxJava stream of TextChangeEvent2 values. Each subscription
 * gets its own TextWatcherDisposable, which is both the watcher added to the view and the
 * Disposable handed to the observer; disposing it removes the watcher. Events come from
 * beforeTextChanged, so each one carries the text before the edit along with start, count and
 * after.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextChangeObservable extends BaseObservable<TextChangeEvent2> {
  private final TextView textView;

  public TextChangeObservable(TextView textView) {
    this.textView = textView;
  }

  @Override public void subscribeListener(Observer<? super TextChangeEvent2> observer) {
    TextWatcherDisposable disposable = new TextWatcherDisposable(textView, observer);
    // onSubscribe runs before the watcher is attached, so an observer that disposes right away
    // never receives an edit event.
    observer.onSubscribe(disposable);
    textView.addTextChangedListener(disposable);
  }

  @Override public TextChangeEvent2 initialValue() {
    // Reports the current text with start, count and after all set to 0, since no edit has
    // happened yet.
    return TextChangeEvent2.create(textView, textView.getText(), 0, 0, 0);
  }

  public static final class TextWatcherDisposable extends MainThreadDisposable implements TextWatcher {
    private final TextView view;
    private final Observer<? super TextChangeEvent2> observer;

    public TextWatcherDisposable(TextView view, Observer<? super TextChangeEvent2> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // MainThreadDisposable may run onDispose later when it is disposed off the main thread; this
      // check drops any edit that arrives in that gap.
      if (!isDisposed()) {
        observer.onNext(TextChangeEvent2.create(view, s, start, count, after));
      }
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Do nothing.
    }

    @Override public void afterTextChanged(Editable s) {
      // Do nothing.
    }

    @Override public void onDispose() {
      view.removeTextChangedListener(this);
    }
  }
}
