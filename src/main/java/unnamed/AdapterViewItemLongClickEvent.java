/*
 * An immutable value object holding the adapter view, the long-clicked child view, its position
 * and its item id. equals compares against any AdapterViewEvent through its getters, and hashCode
 * mixes the same four values. That keeps equal events hashing alike for use as map keys or in
 * sets.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

public final class AdapterViewItemLongClickEvent extends AdapterViewEvent {
    private final AdapterView<?> view;
    private final View clickedView;
    private final int position;
    private final long id;

    public AdapterViewItemLongClickEvent(
            AdapterView<?> view, View clickedView, int position, long id) {
        // Nulls are rejected up front so that equals and hashCode can dereference both views
        // without checks.
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        if (clickedView == null) {
            throw new NullPointerException("Null clickedView");
        }
        this.clickedView = clickedView;
        this.position = position;
        this.id = id;
    }

    @NonNull @Override public View getClickedView() {
        return clickedView;
    }

    @Override public long getItemId() {
        return id;
    }

    @Override public int getPosition() {
        return position;
    }

    @NonNull @Override public AdapterView<?> getView() {
        return view;
    }

    /**
     * Accepts any AdapterViewEvent, not just this class, so an event of another subtype with the
     * same four values compares equal.
     */
    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AdapterViewEvent) {
            AdapterViewEvent that = (AdapterViewEvent) o;
            return (this.view.equals(that.getView()))
                    && (this.clickedView.equals(that.getClickedView()))
                    && (this.position == that.getPosition())
                    && (this.id == that.getItemId());
        }
        return false;
    }

    @Override public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= view.hashCode();
        h *= 1000003;
        h ^= clickedView.hashCode();
        h *= 1000003;
        h ^= position;
        h *= 1000003;
        // Folds the 64-bit id into the int by XORing its high and low halves, then the compound
        // assignment narrows it. For id = (1L<<32)|5 the folded value is (1L<<32)|4, and its low
        // 32 bits give 4.
        h ^= (id >>> 32) ^ id;
        return h;
    }

    @Override public String toString() {
        return "AdapterViewItemLongClickEvent{"
                + "view=" + view
                + ", clickedView=" + clickedView
                + ", position=" + position
                + ", id=" + id
                + "}";
    }
}
