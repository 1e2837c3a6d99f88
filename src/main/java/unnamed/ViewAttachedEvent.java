/*
 * Immutable event for a View attach, wrapping one non-null View. Equality and hashing depend only
 * on that view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ViewAttachedEvent extends ViewAttachEvent {
    private final View view;

    public ViewAttachedEvent(View view) {
        // A null view fails here, at construction, not later in equals or hashCode.
        Objects.requireNonNull(view, "Null view");
        this.view = view;
    }

    @Override
    @NonNull
    public View view() {
        return this.view;
    }

    @Override
    public String toString() {
        return "ViewAttachAttachedEvent{view=" + this.view + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ViewAttachEvent with an equal view counts as equal, whatever its concrete subclass.
        if (!(obj instanceof ViewAttachEvent)) {
            return false;
        }
        return this.view.equals(((ViewAttachEvent) obj).view());
    }

    @Override
    public int hashCode() {
        // The XOR with 1000003 keeps the hash tied only to the view. Equal views therefore give
        // equal hashes, matching equals.
        return this.view.hashCode() ^ 1000003;
    }
}
