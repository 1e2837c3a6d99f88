/*
 * Turns clicks on a platform Toolbar's menu items into an RxJava stream of MenuItem. Each
 * subscription that passes the main-thread check installs a listener that is also the observer's
 * Disposable. Disposing it clears the toolbar's click listener, and every click is passed to
 * SensorsData tracking whether or not the stream is still live.
 */
package unnamed;

import android.os.Build.VERSION_CODES;
import android.view.MenuItem;
import android.widget.Toolbar;

import androidx.annotation.RequiresApi;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

@RequiresApi(VERSION_CODES.LOLLIPOP)
public final class ToolbarMenuItemObservable extends Observable<MenuItem> {

    private final Toolbar toolbar;

    public ToolbarMenuItemObservable(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void subscribeActual(Observer<? super MenuItem> observer) {
        // When the main-thread check fails, subscribing stops here without any listener being
        // installed.
        if (!Preconditions2.checkMainThread(observer)) {
            return;
        }
        ToolbarMenuItemListener listener = new ToolbarMenuItemListener(toolbar, observer);
        // onSubscribe comes before the listener is set, so the observer holds its Disposable
        // before any click can arrive.
        observer.onSubscribe(listener);
        // The toolbar keeps a single click listener, so a newer subscription replaces an older
        // one.
        toolbar.setOnMenuItemClickListener(listener);
    }

    public static final class ToolbarMenuItemListener extends MainThreadDisposable
            implements Toolbar.OnMenuItemClickListener {
        private final Toolbar toolbar;
        private final Observer<? super MenuItem> observer;

        public ToolbarMenuItemListener(Toolbar toolbar, Observer<? super MenuItem> observer) {
            this.toolbar = toolbar;
            this.observer = observer;
        }

        @Override public void onDispose() {
            toolbar.setOnMenuItemClickListener(null);
        }

        @Override
        @SensorsDataInstrumented
        public boolean onMenuItemClick(MenuItem item) {
            // Returns true to mark the click handled only while subscribed; after disposal it
            // returns false.
            if (!isDisposed()) {
                observer.onNext(item);
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
            }
            SensorsDataAutoTrackHelper.trackMenuItem(item);
            return false;
        }
    }
}
