/*
 * An immutable value holding a SearchView, its query text and whether the query was submitted. The
 * constructor rejects null, so the accessors never return null. equals accepts any QueryTextEvent
 * and compares it through its accessors, and hashCode combines the same three values.
 */
package unnamed;

import android.widget.SearchView;

import androidx.annotation.NonNull;

public final class SearchViewQueryTextEvent extends QueryTextEvent {
  private final SearchView view;
  private final CharSequence queryText;
  private final boolean isSubmitted;

  /**
   * A null view or null query text throws NullPointerException with a message naming the missing
   * argument.
   */
  public SearchViewQueryTextEvent(SearchView view, CharSequence queryText, boolean isSubmitted) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    if (queryText == null) {
      throw new NullPointerException("Null queryText");
    }
    this.queryText = queryText;
    this.isSubmitted = isSubmitted;
  }

  @Override public boolean isSubmitted() {
    return isSubmitted;
  }
  
  @NonNull @Override public CharSequence query() {
    return queryText;
  }
  
  @NonNull @Override public SearchView view() {
    return view;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any QueryTextEvent can be equal to this one, not only this class, because comparison goes
    // through the accessors.
    if (o instanceof QueryTextEvent) {
      QueryTextEvent that = (QueryTextEvent) o;
      // How query text compares depends on the CharSequence type; String compares contents.
      return (this.view.equals(that.view()))
           && (this.queryText.equals(that.query()))
           && (this.isSubmitted == that.isSubmitted());
    }
    return false;
  }

  @Override public int hashCode() {
    // Multiplies by 1000003 and XORs in each value in turn. 1231 and 1237 are the values
    // Boolean.hashCode uses for true and false.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= queryText.hashCode();
    h *= 1000003;
    h ^= isSubmitted ? 1231 : 1237;
    return h;
  }

  @Override public String toString() {
    return "SearchViewQueryTextEvent{"
         + "view=" + view + ", "
         + "queryText=" + queryText + ", "
         + "isSubmitted=" + isSubmitted
        + "}";
  }
}
