/*
 * Callbacks for a RecyclerView item's touch lifecycle: selection, clearing, swiping, and custom
 * drawing while the item is dragged or swiped.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchCallback {
    void onSelected(RecyclerView.ViewHolder viewHolder, int dir);
    void onCleared(RecyclerView.ViewHolder viewHolder, int dir);
    void onSwiped(RecyclerView.ViewHolder viewHolder, int dir);
    void onChildDraw(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
