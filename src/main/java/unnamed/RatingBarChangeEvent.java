/*
 * Immutable rating-change event for a RatingBar. It holds the view, the rating and whether the
 * user made the change, and it compares and hashes on those three values.
 */
package unnamed;

import android.widget.RatingBar;

import androidx.annotation.NonNull;

/**
 * A tuple for the values emitted by {@code RatingBar} on rating change.
 */
public final class RatingBarChangeEvent extends ViewEvent {

    private final RatingBar view;
    private final float rating;
    private final boolean fromUser;

    public RatingBarChangeEvent(RatingBar view, float rating, boolean fromUser) {
        // A null view is rejected at once, because equals and hashCode call methods on it.
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        this.rating = rating;
        this.fromUser = fromUser;
    }

    @Override
    public boolean isFromUser() {
        return fromUser;
    }

    @Override
    public float getRating() {
        return rating;
    }

    @NonNull
    @Override
    public RatingBar getView() {
        return view;
    }

    @Override
    public String toString() {
        return "RatingBarChangeEvent{"
                + "view=" + view
                + ", rating=" + rating
                + ", fromUser=" + fromUser
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality holds against any ViewEvent through its getters. Ratings compare by bit
        // pattern, so NaN equals NaN while 0.0 and -0.0 differ.
        if (o instanceof ViewEvent) {
            ViewEvent that = (ViewEvent) o;
            return (this.view.equals(that.getView()))
                    && (Float.floatToIntBits(this.rating) == Float.floatToIntBits(that.getRating()))
                    && (this.fromUser == that.isFromUser());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the fields by multiply-then-xor with 1000003. The boolean adds 1231 or 1237,
        // the same values Boolean.hashCode uses.
        int h = 1;
        h *= 1000003;
        h ^= view.hashCode();
        h *= 1000003;
        h ^= Float.floatToIntBits(rating);
        h *= 1000003;
        h ^= fromUser ? 1231 : 1237;
        return h;
    }
}
