/*
 * Builds the notification item for a slot: position 1 gives junk clean with code 8, and every
 * other position gives CPU cooler with code 4. Label text comes from the application held by
 * AppContextHolder.
 */
package unnamed;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.notification.NotifyFuncItem;

/**
 * 通知栏两个功能位上显示的功能（名称、图标、点击时的功能码）
 */
public class FuncItemProvider {

    public static NotifyFuncItem getItem(int position) {
        if (position == 1) {
            return new NotifyFuncItem(AppContextHolder.getApplication().getString(R.string.notify_func_junk_clean),
                    R.drawable.notify_func_icon_junk_clean, 8);
        }
        return new NotifyFuncItem(AppContextHolder.getApplication().getString(R.string.notify_func_cpu_cooler),
                R.drawable.notify_func_icon_cpu_cooler, 4);
    }
}
