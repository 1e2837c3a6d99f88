/*
 * Value event that holds one SeekBar, rejects a null view with a NullPointerException, and bases
 * equality and hashing on that view.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class SeekBarStartChangeEvent extends SeekBarStartEventFactory {
    private final SeekBar view;

    public SeekBarStartChangeEvent(SeekBar view) {
        this.view = (SeekBar) Objects.requireNonNull(view, "Null view");
    }

    @Override
    @NonNull
    public SeekBar getView() {
        return this.view;
    }

    @Override
    public String toString() {
        String viewText = String.valueOf(this.view);
        return "SeekBarStartChangeEvent{view=" + viewText + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof SeekBarStartEventFactory) {
            SeekBarEvent that = (SeekBarStartEventFactory) o;
            return this.view.equals(that.getView());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // XORs the view's hash with 1000003, so events for equal views hash alike, matching
        // equals.
        return this.view.hashCode() ^ 1000003;
    }
}
