/*
 * Immutable value for one AdapterView item-selection event: the view, the selected child view, its
 * position and its row id. Equality accepts any AdapterViewEventBase whose accessors return equal
 * views and the same numbers, and hashCode mixes the same four fields in order so equal events
 * hash alike.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

public final class AdapterViewItemSelectionEvent extends AdapterViewEventBase {
  private final AdapterView<?> view;
  private final View selectedView;
  private final int position;
  private final long id;

  public AdapterViewItemSelectionEvent(AdapterView<?> view, View selectedView, int position, long id) {
    // Both views are checked here so that equals, hashCode and toString can dereference them
    // without null checks.
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    if (selectedView == null) {
      throw new NullPointerException("Null selectedView");
    }
    this.selectedView = selectedView;
    this.position = position;
    this.id = id;
  }

  @NonNull
  @Override public AdapterView<?> view() {
    return view;
  }

  @Override public long id() {
    return id;
  }

  @Override public int position() {
    return position;
  }

  @NonNull
  @Override public View selectedView() {
    return selectedView;
  }

  @Override public String toString() {
    return "AdapterViewItemSelectionEvent{"
        + "view=" + view + ", "
        + "selectedView=" + selectedView + ", "
        + "position=" + position + ", "
        + "id=" + id + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdapterViewEventBase) {
      AdapterViewEventBase that = (AdapterViewEventBase) o;
      return (this.view.equals(that.view()))
           && (this.selectedView.equals(that.selectedView()))
           && (this.position == that.position())
           && (this.id == that.id());
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= selectedView.hashCode();
    h *= 1000003;
    h ^= position;
    h *= 1000003;
    // The 64-bit id is folded into 32 bits by xoring its high and low halves, as Long.hashCode
    // does; e.g. 1L<<32 and 1 contribute the same value.
    h ^= (id >>> 32) ^ id;
    return h;
  }
}
