/*
 * Abstract event type that exposes a non-null View and a non-null ViewGroup through its accessors.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class ViewEvent {

    @NonNull
    public abstract View getView();

    @NonNull
    public abstract ViewGroup getViewGroup();

}
