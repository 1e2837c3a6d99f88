/*
 * Delegates to LogisticsCenter.completion, which fills in the postcard in place.
 */
package unnamed;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * 校验路由并补全 Postcard（目标类等），找不到路由时抛出 NoRouteFoundException
 */
public class RouteValidator {

    public static void validate(Postcard postcard) {
        LogisticsCenter.completion(postcard);
    }
}
