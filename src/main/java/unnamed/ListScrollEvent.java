/*
 * Immutable snapshot of one list-view scroll callback: first visible position, visible count,
 * total count and scroll state, plus the view itself.
 */
package unnamed;

import android.widget.AbsListView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * A view scroll event on a list view
 */
@AutoValue
public abstract class ListScrollEvent {

    /**
     * The only factory; it always returns an AbsListViewScrollEvent holding the five values as
     * given.
     */
    @CheckResult
    @NonNull
    public static ListScrollEvent create(AbsListView view, int first, int count, int total,
                                         int scrollState) {
        return new AbsListViewScrollEvent(view, first, count, total, scrollState);
    }

    public abstract int getFirstVisibleItem();

    public abstract int getVisibleItemCount();

    public abstract int getTotalItemCount();

    public abstract int getScrollState();

    /**
     * The view from which this event occurred.
     */
    @NonNull
    public abstract AbsListView getView();
}
