package unnamed;

import com.lorvaria.cleaner.data.AppProcessInfo;

/**
 * 应用进程回调
 */
public interface AppProcessCallback {
    /**
     * 进程检查执行回调
     */
    void onProcessChecked(AppProcessInfo appProcessInfo, boolean check);
}
