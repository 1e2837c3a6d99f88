/*
 * Exposes a RatingBar's rating as an RxJava observable. subscribeActual installs a
 * RatingBarListener, which forwards each rating change to the observer until it is disposed.
 * getValue reads the current rating directly.
 */
package unnamed;

import android.widget.RatingBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RatingBarObservable extends BaseObservable<Float> {

    private final RatingBar ratingBar;

    public RatingBarObservable(RatingBar view) {
        ratingBar = view;
    }

    @Override
    public final Float getValue() {
        return ratingBar.getRating();
    }

    /**
     * Disposal clears the bar's listener through MainThreadDisposable; the bar holds one change
     * listener, so each new subscription replaces the previous one.
     */
    public static final class RatingBarListener extends MainThreadDisposable implements RatingBar.OnRatingBarChangeListener {

        private final RatingBar ratingBar;
        private final Observer<? super Float> observer;

        public RatingBarListener(RatingBar ratingBar, Observer<? super Float> observer) {
            this.ratingBar = ratingBar;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            ratingBar.setOnRatingBarChangeListener(null);
        }

        @Override
        @SensorsDataInstrumented
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // After disposal the value is dropped, but the tracking call below still runs for
            // every change.
            if (!isDisposed()) {
                observer.onNext(rating);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
        }
    }

    @Override
    public void subscribeActual(Observer<? super Float> observer) {
        // When the main-thread check returns false, no listener is installed and nothing else
        // happens here.
        if (!RxPreconditions.checkMainThread(observer)) {
            return;
        }
        RatingBarListener listener = new RatingBarListener(ratingBar, observer);
        ratingBar.setOnRatingBarChangeListener(listener);
        // Handing the listener over as the disposable lets the observer detach it from the bar.
        observer.onSubscribe(listener);
    }

}
