/*
 * Groups running-process entries into per-app boost entries, matched by package name.
 * mergeProcessInfo adds a process to the first app entry with the same package, or creates a new
 * entry through ProcessInfoFactory. The stored application context supplies the host app's own
 * package name, and the host app is never added as a new entry.
 */
package unnamed;

import android.content.Context;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

public abstract class AbstractBoostProcessor implements BoostProcessor {


    public Context context;

    public AbstractBoostProcessor(Context context) {
        // Only the application context is kept, so the processor does not hold on to a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
    }

    public void mergeProcessInfo(PackageAppInfo info, ArrayList<BoostAppInfo> result) {

        // A null process or a null result list makes the call a no-op.
        if (info == null || result == null) {
            return;
        }

        boolean add = true;

        // 遍历process合并进去
        for (BoostAppInfo boostApp : result) {

            String packageName = boostApp.getPackageName();
            String infopackageName = info.getPackageName();
            if (packageName != null && packageName.equals(infopackageName)) {

                ArrayList<PackageAppInfo> processArrayList = boostApp.getProcessList();
                if (processArrayList == null) {
                    processArrayList = new ArrayList<>();
                }
                processArrayList.add(info);
                boostApp.setProcessList(processArrayList);

                long size = boostApp.getMemorySize() + info.getTimestamp();
                boostApp.setMemorySize(size);
                add = false;
                // Only the first entry with a matching package receives the process.
                break;
            }
        }

        if (add) {
            // 创建process信息
            BoostAppInfo appInfo = ProcessInfoFactory.create(info);
            // The new entry is dropped if the factory returns null or if its package is this app's
            // own package.
            if (appInfo != null && !appInfo.getPackageName().equals(context.getPackageName())) {
                result.add(appInfo);
            }
        }
    }
}
