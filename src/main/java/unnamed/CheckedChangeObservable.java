/*
 * Turns a CompoundButton's checked changes into an RxJava stream of Boolean values.
 * subscribeListener builds a CheckedListener, gives it to the observer as its Disposable, then
 * installs it on the button; getValue supplies the current checked state. Each change is forwarded
 * while the listener is not disposed and is also reported to SensorsData as a view click.
 * Disposing removes the button's listener.
 */
package unnamed;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Observable for the checked state of various {@linkplain CompoundButton widgets}.
 * 复合型按钮重载的监听事件
 */
public final class CheckedChangeObservable extends BaseObservable<Boolean> {

    private final CompoundButton button;

    public CheckedChangeObservable(CompoundButton button) {
        this.button = button;
    }

    @Override
    public void subscribeListener(Observer<? super Boolean> observer) {
        // Returns when RxPreconditions rejects the observer, so no listener is installed.
        if (!RxPreconditions.canSubscribe(observer)) {
            return;
        }

        CheckedListener listener = new CheckedListener(button, observer);
        // onSubscribe comes first so the observer holds its Disposable before any event can
        // arrive.
        observer.onSubscribe(listener);
        // Replaces any earlier listener on the button, so only the latest subscriber receives
        // changes.
        button.setOnCheckedChangeListener(listener);
    }

    @Override
    public Boolean getValue() {
        return button.isChecked();
    }

    /**
     * 监听复合型按钮点击事件
     */
    public static final class CheckedListener extends MainThreadDisposable implements CompoundButton.OnCheckedChangeListener {

        private final CompoundButton button;
        private final Observer<? super Boolean> observer;

        public CheckedListener(CompoundButton button, Observer<? super Boolean> observer) {
            this.button = button;
            this.observer = observer;
        }

        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if (!isDisposed()) {
                observer.onNext(checked);
            }
            // The click is tracked even after disposal.
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        }

        @Override
        public void onDispose() {
            // Clears whatever listener the button holds at that moment.
            button.setOnCheckedChangeListener(null);
        }
    }
}
