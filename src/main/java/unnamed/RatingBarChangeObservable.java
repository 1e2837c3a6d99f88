/*
 * Emits a RatingBarChangeEvent for each rating change on a RatingBar. getInitialValue builds an
 * event from the current rating. subscribeListener installs a listener that is also the
 * subscription's Disposable and clears itself from the bar on dispose. Each callback is also
 * reported to the Sensors Data click tracker.
 */
package unnamed;

import android.widget.RatingBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits the rating changes of a {@link RatingBar}.
 */
public final class RatingBarChangeObservable extends BaseObservable<RatingBarChangeEvent> {
    private final RatingBar ratingBar;

    public RatingBarChangeObservable(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override public void subscribeListener(Observer<? super RatingBarChangeEvent> observer) {
        // Off the main thread, subscription stops here with no listener set.
        if (!RxPreconditions.checkMainThread(observer)) {
            return;
        }

        RatingBarChangeListener listener = new RatingBarChangeListener(ratingBar, observer);
        ratingBar.setOnRatingBarChangeListener(listener);
        observer.onSubscribe(listener);
    }

    /**
     * The initial event carries fromUser false because it reflects the bar's current state, not a
     * user action.
     */
    @Override public RatingBarChangeEvent getInitialValue() {
        return RatingBarChangeEvent.create(
                ratingBar,
                ratingBar.getRating(),
                false
        );
    }

    public static final class RatingBarChangeListener extends MainThreadDisposable
            implements RatingBar.OnRatingBarChangeListener {
        private final RatingBar ratingBar;
        private final Observer<? super RatingBarChangeEvent> observer;

        public RatingBarChangeListener(RatingBar ratingBar, Observer<? super RatingBarChangeEvent> observer) {
            this.ratingBar = ratingBar;
            this.observer = observer;
        }

        @Override public void onDispose() {
            ratingBar.setOnRatingBarChangeListener(null);
        }

        @Override
        @SensorsDataInstrumented
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            if (!isDisposed()) {
                // A disposed listener drops the change, but the tracking call below still runs.
                observer.onNext(RatingBarChangeEvent.create(ratingBar, rating, fromUser));
            }
            // Tracking happens on every rating change, whatever the value of fromUser.
            SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
        }

    }
}
