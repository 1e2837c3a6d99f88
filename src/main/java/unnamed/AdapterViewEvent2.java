package unnamed;

import android.widget.AdapterView;

import androidx.annotation.NonNull;

/**
 * Base class for events on an {@link AdapterView}.
 */
public abstract class AdapterViewEvent2 {
    /** The view associated with this event. */
    @NonNull public abstract AdapterView<?> view();
}
