/*
 * Logs the current process name under the ProcessInitializer tag.
 */
package unnamed;

import android.app.Application;

import com.lorvaria.base.utils.LogUtils;

/**
 * 调试模式下的进程初始化：记录当前进程
 */
public class ProcessInitializer {

    public static void init(Application application) {
        LogUtils.log("ProcessInitializer", AppUtils2.getCurrentProcessName(application));
    }
}
