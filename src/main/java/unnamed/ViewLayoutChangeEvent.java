/*
 * Immutable value for one layout change of a View, holding its new and previous left, top, right
 * and bottom edges. Equality accepts any ViewLayoutEventBase whose getters return an equal view
 * and the same eight coordinates, and hashCode mixes the same nine values in that order so equal
 * events hash alike.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewLayoutChangeEvent extends ViewLayoutEventBase {
  private final View view;
  private final int left;
  private final int top;
  private final int right;
  private final int bottom;
  private final int oldLeft;
  private final int oldTop;
  private final int oldRight;
  private final int oldBottom;

  public ViewLayoutChangeEvent(View view, int left, int top, int right, int bottom, int oldLeft,
      int oldTop, int oldRight, int oldBottom) {
    // Only the view is checked; coordinates are stored as given, so negative or inverted edges are
    // kept.
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    this.oldLeft = oldLeft;
    this.oldTop = oldTop;
    this.oldRight = oldRight;
    this.oldBottom = oldBottom;
  }

  @Override public int getTop() {
    return top;
  }

  @Override public int getBottom() {
    return bottom;
  }

  @Override public int getLeft() {
    return left;
  }

  @Override public int getOldBottom() {
    return oldBottom;
  }

  @Override public int getOldRight() {
    return oldRight;
  }

  @Override public int getOldLeft() {
    return oldLeft;
  }

  @Override public int getOldTop() {
    return oldTop;
  }

  @Override public int getRight() {
    return right;
  }

  @NonNull
  @Override public View getView() {
    return view;
  }

  @Override public String toString() {
    return "ViewLayoutChangeEvent{"
        + "view=" + view + ", "
        + "left=" + left + ", "
        + "top=" + top + ", "
        + "right=" + right + ", "
        + "bottom=" + bottom + ", "
        + "oldLeft=" + oldLeft + ", "
        + "oldTop=" + oldTop + ", "
        + "oldRight=" + oldRight + ", "
        + "oldBottom=" + oldBottom + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ViewLayoutEventBase) {
      ViewLayoutEventBase that = (ViewLayoutEventBase) o;
      // Compares through the other object's getters, so a different ViewLayoutEventBase subclass
      // with the same values is equal too; the view uses equals and the coordinates use ==.
      return (this.view.equals(that.getView()))
           && (this.left == that.getLeft())
           && (this.top == that.getTop())
           && (this.right == that.getRight())
           && (this.bottom == that.getBottom())
           && (this.oldLeft == that.getOldLeft())
           && (this.oldTop == that.getOldTop())
           && (this.oldRight == that.getOldRight())
           && (this.oldBottom == that.getOldBottom());
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    // Each step multiplies by 1000003, wrapping on int overflow, then xors the next field, so
    // field order matters: swapping the left and top values generally gives a different hash.
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= left;
    h *= 1000003;
    h ^= top;
    h *= 1000003;
    h ^= right;
    h *= 1000003;
    h ^= bottom;
    h *= 1000003;
    h ^= oldLeft;
    h *= 1000003;
    h ^= oldTop;
    h *= 1000003;
    h ^= oldRight;
    h *= 1000003;
    h ^= oldBottom;
    return h;
  }
}
