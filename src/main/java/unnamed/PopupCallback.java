/*
 * Supplies the show animation, dismiss animation and content view for a BasePopupWindow, each
 * given the popup it serves.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

public interface PopupCallback {
    BasePopupWindow createShowAnimation(BasePopupWindow basePopupWindow, Object any);

    BasePopupWindow createDismissAnimation(BasePopupWindow basePopupWindow, Object any);

    View createContentView(BasePopupWindow basePopupWindow, Activity activity);
}
