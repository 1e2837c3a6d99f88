// Stand-in for the maker's ad SDK ObservableRemoveView: an empty view that tells when it is taken off the window.
package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.view.View;

public class ObservableRemoveView extends View {
    private RemoveListener removeListener;

    public interface RemoveListener {
        void onRemoved();
    }

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            removeListener.onRemoved();
        }
    }
}
