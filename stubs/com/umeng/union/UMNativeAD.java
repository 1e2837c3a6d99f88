// Stand-in for the Umeng union ad SDK's UMNativeAD: a loaded native ad (never handed out, as no ad fills).
package com.umeng.union;

import android.content.Context;
import android.view.View;

import com.umeng.union.widget.UMNativeLayout;

import java.util.List;

public interface UMNativeAD {
    String getTitle();

    String getContent();

    String getIconUrl();

    String getImageUrl();

    void setAdEventListener(ADEventListener listener);

    void bindView(Context context, UMNativeLayout layout, List<View> clickViews);

    void destroy();

    abstract class ADEventListener {
        public abstract void onExposed();

        public abstract void onClicked(View view);

        public void onError(int code, String message) {
        }
    }
}
