/*
 * Abstract renderer base that keeps its countdown TextView only through a weak reference, so
 * holding the renderer does not keep the view alive.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class CountdownViewHolder implements Renderer {
    private WeakReference<TextView> mCountdownTvRef;

    public CountdownViewHolder(TextView textView) {
        if (textView != null) {
            this.mCountdownTvRef = new WeakReference<>(textView);
        }
    }

    public TextView getTextView() {
        WeakReference<TextView> weakReference = this.mCountdownTvRef;
        // Null when no view was given; get() is also null once the view has been collected.
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }
}
