/*
 * Runs on the main looper and reaches its drawable only through a weak reference. Messages are
 * dropped once the drawable has been collected.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakInvalidateHandler extends Handler {

    public static final int INVALIDATE_WHAT = -1;



    private final WeakReference<InvalidatableDrawable> ownerRef;



    public WeakInvalidateHandler(InvalidatableDrawable owner) {
        super(Looper.getMainLooper());
        ownerRef = new WeakReference<>(owner);
    }



    @Override
    public void handleMessage(Message msg) {
        InvalidatableDrawable owner = ownerRef.get();
        if (owner == null) {
            return;
        }

        // A what of -1 invalidates the drawable. Any other value is passed to every registered
        // callback.
        if (msg.what == INVALIDATE_WHAT) {
            owner.invalidateSelf();

        } else {
            for (IntCallback2 callback : owner.callbacks) {
                callback.onChanged(msg.what);
            }
        }
    }
}
