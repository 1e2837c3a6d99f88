/*
 * Turns item clicks in an AutoCompleteTextView's dropdown into an RxJava stream of
 * AdapterItemClickEvent. Each subscription builds one disposable that is also the view's
 * item-click listener. The disposable forwards clicks to its observer until it is disposed, then
 * removes itself from the view. Because the view holds only one item-click listener, a new
 * subscription replaces the listener of the one before it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class AutoCompleteItemObservable extends Observable<AdapterItemClickEvent> {
    private final AutoCompleteTextView view;

    public AutoCompleteItemObservable(AutoCompleteTextView autoCompleteTextView) {
        this.view = autoCompleteTextView;
    }

    @Override
    public void subscribeActual(Observer<? super AdapterItemClickEvent> observer) {
        // Subscription goes ahead only when RxPreconditions.checkMainThread returns true.
        if (RxPreconditions.checkMainThread(observer)) {
            ItemClickDisposable itemClickDisposable = new ItemClickDisposable(this.view, observer);
            // The observer gets the disposable before the listener is installed, so it holds a
            // handle before any click can arrive.
            observer.onSubscribe(itemClickDisposable);
            this.view.setOnItemClickListener(itemClickDisposable);
        }
    }

    public static final class ItemClickDisposable extends MainThreadDisposable implements AdapterView.OnItemClickListener {
        private final Observer<? super AdapterItemClickEvent> observer;
        private final AutoCompleteTextView view;

        public ItemClickDisposable(AutoCompleteTextView autoCompleteTextView, Observer<? super AdapterItemClickEvent> observer) {
            this.view = autoCompleteTextView;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // Clears whatever item-click listener the view has at that point. MainThreadDisposable
            // runs this on the main thread.
            this.view.setOnItemClickListener(null);
        }

        @Override // android.widget.AdapterView.OnItemClickListener
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            // Clicks after disposal are not forwarded.
            if (!isDisposed()) {
                this.observer.onNext(AdapterItemClickEvent.create(adapterView, view, i, j));
            }
            // The tracking call runs for every click, whether or not the stream is still live.
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
        }
    }
}
