/*
 * Turns a SeekBar's changes into an RxJava stream of SeekBarProvider events, where progress
 * changes, touch start and touch stop each become their own event type. subscribeListener installs
 * a ProgressListener on the bar and gives it to the observer as its Disposable. getValue supplies
 * the current progress as a progress event not caused by the user. Disposing removes the bar's
 * listener, and each touch release is also reported to SensorsData.
 */
package unnamed;

import android.widget.SeekBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * 滑动条变化事件
 */
public final class SeekBarProgressObservable extends BaseObservable<SeekBarProvider> {
    private final SeekBar seekBar;

    public SeekBarProgressObservable(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void subscribeListener(Observer<? super SeekBarProvider> observer) {
        if (!RxPreconditions.canSubscribe(observer)) {
            return;
        }
        ProgressListener listener = new ProgressListener(seekBar, observer);
        // Replaces any listener already on the bar, so only the most recent subscriber gets
        // events.
        seekBar.setOnSeekBarChangeListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    public SeekBarProvider getValue() {
        SeekBar bar = seekBar;
        // fromUser is false because this value is read from the bar, not produced by a touch.
        return SeekBarProgressEvent.create(bar, bar.getProgress(), false);
    }

    /**
     * 滑动条变化事件监听
     */
     public static final class ProgressListener extends MainThreadDisposable implements SeekBar.OnSeekBarChangeListener {
        private final SeekBar seekBar;
        private final Observer<? super SeekBarProvider> observer;

        public ProgressListener(SeekBar seekBar, Observer<? super SeekBarProvider> observer) {
            this.seekBar = seekBar;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // Removes whatever listener the bar has at that moment.
            seekBar.setOnSeekBarChangeListener(null);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!isDisposed()) {
                // Forwarded only while not disposed; fromUser separates user drags from
                // setProgress calls made in code.
                observer.onNext(SeekBarProgressEvent.create(seekBar, progress, fromUser));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (!isDisposed()) {
                observer.onNext(SeekBarStartEvent.create(seekBar));
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (!isDisposed()) {
                observer.onNext(SeekBarStopEvent.create(seekBar));
            }
            // Each touch release is reported as a view click, even after disposal.
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }
    }
}
