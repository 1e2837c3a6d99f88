/*
 * Abstract base for a page that builds its own View through createView and gets optional show,
 * hide, destroy and visibility callbacks, empty by default, plus an enabled flag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewPage {
    private boolean enabled = true;

    /**
     * The constructor stores none of its arguments, so a subclass that needs the inflater,
     * container or context must keep its own reference.
     */
    public BaseViewPage(LayoutInflater inflater, ViewGroup container, Context context) {
    }

    public abstract View createView();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void onDestroy() {

    }

    public void onVisibilityChanged(boolean visibility) {

    }
}
