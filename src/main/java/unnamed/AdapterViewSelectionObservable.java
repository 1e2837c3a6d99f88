/*
 * Turns an AdapterView's item-selection callbacks into an RxJava stream of AdapterViewEvent2
 * values. On subscription, once the main-thread check passes, a disposable that is also the view's
 * OnItemSelectedListener is installed on the view and then handed to the observer; disposing it
 * clears that listener. getCurrentValue reads the present selection straight from the view, using
 * the same two event shapes the listener emits.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class AdapterViewSelectionObservable extends ViewValueObservable<AdapterViewEvent2> {
    private final AdapterView<?> adapterView;

    public AdapterViewSelectionObservable(AdapterView<?> adapterView) {
        this.adapterView = adapterView;
    }

    @Override public void subscribeListener(Observer<? super AdapterViewEvent2> observer) {
        if (Preconditions2.checkMainThread(observer)) {
            AdapterViewSelectionDisposable disposable = new AdapterViewSelectionDisposable(adapterView, observer);
            adapterView.setOnItemSelectedListener(disposable);
            observer.onSubscribe(disposable);
        }
    }

    @Override
    public AdapterViewEvent2 getCurrentValue() {
        int selection = adapterView.getSelectedItemPosition();
        // -1 is AdapterView.INVALID_POSITION: with nothing selected, an AdapterItemEvent carrying
        // only the view is returned, the same shape onNothingSelected emits.
        if (selection == -1) {
            return AdapterItemEvent.create(adapterView);
        }
        View selectedView = adapterView.getSelectedView();
        long id = adapterView.getSelectedItemId();
        return AdapterItemClickEvent2.create(adapterView, selectedView, selection, id);
    }

    public static final class AdapterViewSelectionDisposable extends MainThreadDisposable implements AdapterView.OnItemSelectedListener {
        private final AdapterView<?> adapterView;
        private final Observer<? super AdapterViewEvent2> observer;

        public AdapterViewSelectionDisposable(AdapterView<?> adapterView, Observer<? super AdapterViewEvent2> observer) {
            this.adapterView = adapterView;
            this.observer = observer;
        }

        @Override public void onDispose() {
            // Setting null unregisters this object, so the view stops calling into the observer.
            adapterView.setOnItemSelectedListener(null);
        }

        @SensorsDataInstrumented
        @Override public void onItemSelected(AdapterView<?> adapterView, View itemView, int position, long id) {
            // Events are dropped once disposed, because the listener can still fire before
            // onDispose runs on the main thread; the analytics tracking call after this check runs
            // whether or not the subscription is disposed.
            if (!isDisposed()) {
                observer.onNext(AdapterItemClickEvent2.create(adapterView, itemView, position, id));
            }
            SensorsDataAutoTrackHelper.trackListView(adapterView, itemView, position);
        }

        @Override public void onNothingSelected(AdapterView<?> adapterView) {
            if (!isDisposed()) {
                observer.onNext(AdapterItemEvent.create(adapterView));
            }
        }
    }
}
