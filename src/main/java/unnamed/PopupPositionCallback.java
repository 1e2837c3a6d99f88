/*
 * Hooks that a BasePopupWindow subtype uses to place its popup relative to an anchor view. Callers
 * decide whether to show, handle the anchored show with position and gravity, and adjust animation
 * offsets, for instance when the popup is mirrored. The two deprecated methods compute a point and
 * apply it directly.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

public interface PopupPositionCallback<P extends BasePopupWindow> {

    @Deprecated
    Point calculatePoint(P popupWindow, View anchorView, int offsetX, int offsetY);

    boolean shouldShowAt(P popupWindow, View anchorView, int offsetX, int offsetY);

    boolean handleAnchorShow(P popupWindow, PopupWindow contentView, View anchorView, int paramsX, int paramsY, int gravity);

    int getAnimationOffset(int value, boolean isChangeToMirror, int relativeLocation);

    @Deprecated
    void applyPosition(P popupWindow, View anchorView, Point point, int relativeToRootX, int offsetX);
}
