/*
 * An immutable event that pairs a non-null TextView with a nullable Editable. It equals any
 * TextViewAfterTextChangeEvent2 that has an equal view and an equal editable.
 */
package unnamed;

import android.text.Editable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A text view editing event.
 */
public final class TextViewAfterTextChangeEvent extends TextViewAfterTextChangeEvent2 {
  private final TextView view;
  private final Editable editable;

  public TextViewAfterTextChangeEvent(
      TextView view,
      @Nullable Editable editable) {
    // Rejecting a null view here lets equals and hashCode call view methods without checks.
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    this.editable = editable;
  }

  @Nullable
  @Override public Editable editable() {
    return editable;
  }

  @NonNull
  @Override public TextView view() {
    return view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison uses the base type, so events of other subclasses with the same view and
    // editable are equal to this one.
    if (o instanceof TextViewAfterTextChangeEvent2) {
      TextViewAfterTextChangeEvent2 that = (TextViewAfterTextChangeEvent2) o;
      return view.equals(that.view())
           && (editable == null ? that.editable() == null : editable.equals(that.editable()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is ((1·1000003) ^ viewHash)·1000003 ^ editableHash, computed with int overflow. A
    // null editable adds 0, which keeps hashCode consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= (editable == null) ? 0 : editable.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "TextViewAfterTextChangeEvent{"
         + "view=" + view + ", "
         + "editable=" + editable
         + "}";
  }
}
