/*
 * Contract for a pull-to-refresh layout. Its setters return the same interface so calls can be
 * chained. Callers can swap header and footer, set heights, drive refresh state and spinner
 * animation, and reach the layout's content and kernel objects.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayoutApi {

    RefreshLayoutApi setRefreshHeader(@NonNull ce1 header, boolean fixedDrawStable);

    RefreshLayoutApi setRefreshFooter(@NonNull ce1 footer);

    RefreshLayoutApi setRefreshState(@NonNull RefreshState newState);

    RefreshLayoutApi finishRefresh();

    ValueAnimator animateSpinner(int spinner);

    RefreshLayoutApi setEnableRefresh(boolean enableRefresh);

    RefreshLayoutApi setHeaderHeight(int pixs);

    RefreshLayoutApi finishLoadMore(int delayed, boolean b);

    @NonNull
    RefreshContent getRefreshContent();

    @NonNull
    ee1 getRefreshKernel();

    RefreshLayoutApi setEnableFooter(@NonNull ce1 footer, boolean enableLoadMore);

    RefreshLayoutApi setFooterHeight(@NonNull ce1 footer, int pixs);
}
