/*
 * Static helpers that start the CPU cooler, junk clean or power saving screen in a new task.
 * Exceptions from startActivity are caught and printed. It also holds a public static active flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving.NewPowerSavingActivity;

/**
 * 开屏页是否由新的 Intent 拉起
 */
public class NewIntentFlag {

    public static boolean active;

    public static void startCpuCooler(Context context) {
        Intent intent = new Intent(context, NewCpuCoolerActivity.class);
        // NEW_TASK lets these start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    public static void startJunkClean(Context context, String from) {
        Intent intent = new Intent(context, NewJunkCleanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes the caller's source under the "from" extra.
        intent.putExtra("from", from);
        startActivitySafely(context, intent);
    }

    public static void startPowerSaving(Context context) {
        Intent intent = new Intent(context, NewPowerSavingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * 启动页面，启动失败时不抛出
     */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
