/*
 * Turns a TextView's editor actions into an RxJava stream of action ids, keeping only the ids the
 * predicate accepts. Each subscription creates one disposable that is also the view's single
 * editor-action listener. Returning true from that listener consumes the action. An exception from
 * the predicate ends the stream with an error and detaches the listener.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class EditorActionObservable extends Observable<Integer> {
    private final Predicate<? super Integer> predicate;
    private final TextView view;

    public EditorActionObservable(TextView textView, Predicate<? super Integer> predicate) {
        this.view = textView;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super Integer> observer) {
        // Subscription goes ahead only when RxPreconditions.checkMainThread returns true.
        if (RxPreconditions.checkMainThread(observer)) {
            EditorActionDisposable editorActionDisposable = new EditorActionDisposable(this.view, observer, this.predicate);
            // The observer gets the disposable before the listener is set, so no action reaches an
            // observer that has no handle.
            observer.onSubscribe(editorActionDisposable);
            this.view.setOnEditorActionListener(editorActionDisposable);
        }
    }

    public static final class EditorActionDisposable extends MainThreadDisposable implements TextView.OnEditorActionListener {
        private final Observer<? super Integer> observer;
        private final Predicate<? super Integer> predicate;
        private final TextView view;

        public EditorActionDisposable(TextView textView, Observer<? super Integer> observer, Predicate<? super Integer> predicate) {
            this.view = textView;
            this.observer = observer;
            this.predicate = predicate;
        }

        @Override
        public void onDispose() {
            // Removes the listener from the view. Any later subscription will have installed its
            // own listener in its place.
            this.view.setOnEditorActionListener(null);
        }

        @Override // android.widget.TextView.OnEditorActionListener
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            try {
                // When disposed or rejected, the listener returns false, which leaves the action
                // to the view's default handling.
                if (isDisposed() || !this.predicate.test(Integer.valueOf(i))) {
                    return false;
                }
                this.observer.onNext(Integer.valueOf(i));
                return true;
            } catch (Exception e) {
                // On a predicate failure the observer gets onError and the listener is removed, so
                // no further ids follow the error.
                this.observer.onError(e);
                dispose();
                return false;
            }
        }
    }
}
