/*
 * A singleton that scans running apps on a new thread and kills background processes, reporting
 * results as messages through the inherited sendMessage. A scanner from VersionAdapterFactory
 * returns apps in batches of 5; each batch is posted as 30101, then the full list as 30102.
 * killProcesses posts the packages it acted on under the caller's code.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Message;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

/**
 * 内存清理：扫描正在运行的应用（30101 分批结果，30102 全部结果），结束其后台进程
 */
public class MemoryCleanManager extends BaseComponent {

    private static volatile MemoryCleanManager instance;

    private final Context context;

    private MemoryCleanManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MemoryCleanManager getInstance(Context context) {
        // Double-checked locking on the volatile field creates a single instance; Context
        // arguments on later calls are ignored.
        if (instance == null) {
            synchronized (MemoryCleanManager.class) {
                if (instance == null) {
                    instance = new MemoryCleanManager(context);
                }
            }
        }
        return instance;
    }

    private void sendMessage(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        sendMessage(message);
    }

    /**
     * 开始扫描正在运行的应用
     */
    public void start() {
        new Thread(() -> {
            BoostScanContext scanner = VersionAdapterFactory.create(context);
            ArrayList<BoostAppInfo> apps = scanner.scanRunningApps(5,
                    batch -> sendMessage(30101, new ArrayList<>(batch)));
            sendMessage(30102, apps);
        }).start();
    }

    /**
     * 结束这些应用的后台进程，完成后发出 resultCode
     */
    public void killProcesses(ArrayList<String> packageNames, int resultCode) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<String> killed = new ArrayList<>();
        for (String packageName : packageNames) {
            // Skips null and this app's own package, so the app does not kill itself.
            if (packageName == null || packageName.equals(context.getPackageName())) {
                continue;
            }
            activityManager.killBackgroundProcesses(packageName);
            killed.add(packageName);
        }
        sendMessage(resultCode, killed);
    }
}
