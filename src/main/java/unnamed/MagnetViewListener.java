/*
 * Callback for the start and end of dragging a FloatingMagnetView, receiving the dragged view.
 */
package unnamed;

import com.imuxuan.floatingview.FloatingMagnetView;

public interface MagnetViewListener {
    void onDragStart(FloatingMagnetView view);
    void onDragEnd(FloatingMagnetView view);
}
