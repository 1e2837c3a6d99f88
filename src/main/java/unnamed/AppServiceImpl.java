/*
 * ARouter service at /app/provider/AppService that answers the app module's switches from
 * AppConfig and from the common settings.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.base.router.app.IAppService;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

/**
 * App 模块服务的实现：通知栏刷新的抑制开关与各广告位开关
 */
@Route(path = "/app/provider/AppService")
public class AppServiceImpl implements IAppService {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isFeatureEnabled() {
        return AppConfig.isUpdateSuppressed();
    }

    @Override
    public boolean isRefreshBlocked() {
        // Refresh counts as blocked only when suppression is turned on and is also active right
        // now; isFeatureEnabled reports only the first of these.
        return AppConfig.isUpdateSuppressed() && AppConfig.isSuppressionActive();
    }

    @Override
    public boolean isAdActive() {
        // The four ad slot checks below all return this one value, so hiding all ads turns off
        // every slot at once.
        return !CommonSettingConfig.getInstance().isHideAllAd();
    }

    @Override
    public boolean isScreenAdEnabled() {
        return isAdActive();
    }

    @Override
    public boolean isInsertAdEnabled() {
        return isAdActive();
    }

    @Override
    public boolean isInsertScreenAdEnabled() {
        return isAdActive();
    }

    @Override
    public boolean isResultScreenAdEnabled() {
        return isAdActive();
    }
}
