/*
 * Lists the user-installed apps other than this one, with each app's APK size and idle days, and
 * lets the user open an app's details or uninstall it. onCreate wires the list and calls loadApps,
 * which joins the installed-app list with last-use times from the usage stats service, then sorts
 * and shows the result. An uninstall opens the system delete screen and remembers the app in
 * mUninstallingApp. onActivityResult checks whether the package is really gone before it removes
 * the row and shows a finish dialog. The adapter and holder read mApps directly, so each change to
 * mApps is followed by a notify call.
 */
package com.lorvaria.cleaner.module.home.appmanager;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApkInfo;
import unnamed.AppInfo2;
import unnamed.AppInfoDialog;
import unnamed.AppUsageInfo;
import unnamed.CleanTimeStore;
import unnamed.DescendingComparator;
import unnamed.InstalledAppDatabase;
import unnamed.UninstallFinishDialog;

/**
 * 应用管理：列出已安装的应用（最久未用的在前），查看应用信息并卸载
 */
@Route(path = "/boost/AppManagerActivity")
public class AppManageActivity extends AppCompatActivity {

    /**
     * Request code that ties the system uninstall result back to onActivityResult.
     */
    private static final int REQUEST_UNINSTALL = 1001;
    /**
     * Thirty days in milliseconds is 2,592,000,000, which is beyond int range, so the leading 30L
     * keeps the product in long arithmetic. Apps not used inside this window get a last-use time
     * of 0.
     */
    private static final long USAGE_QUERY_SPAN = 30L * 24 * 60 * 60 * 1000;

    /**
     * Backing list for AppAdapter. loadApps clears and refills it, and a confirmed uninstall
     * shrinks it.
     */
    private final ArrayList<AppInfo2> mApps = new ArrayList<>();
    private AppAdapter mAdapter;
    private TextView mTvCount;
    /**
     * The app whose uninstall screen is open. It is null when no uninstall is pending and is reset
     * after each uninstall result.
     */
    private AppInfo2 mUninstallingApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manage);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mTvCount = findViewById(R.id.tv_app_count);
        RecyclerView recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AppAdapter();
        recyclerView.setAdapter(mAdapter);
        loadApps();
        // The time is stored after loadApps has run, on every creation of this screen, including
        // recreation.
        CleanTimeStore.getInstance().setLastAppManagerTime(System.currentTimeMillis());
    }

    private void loadApps() {
        long now = System.currentTimeMillis();
        Map<String, Long> lastUse = queryLastUseTimes(now);
        // A null result from the database is treated as no apps, which leaves the list empty and
        // the count at 0.
        ArrayList<AppInfo2> installed = new InstalledAppDatabase(this).loadInstalledApps();
        mApps.clear();
        if (installed != null) {
            for (AppInfo2 app : installed) {
                // System apps and this app itself are skipped, so neither is offered for uninstall
                // here.
                if (app.isSystemApp() || getPackageName().equals(app.getPackageName())) {
                    continue;
                }
                // Example: with now at day 40, last use at day 37 and install at day 10, the idle
                // value is 3 days in milliseconds. An app with no usage record gets 0 here, so
                // Math.max falls back to the install time: installed at day 25, its idle value is
                // 15 days.
                Long used = lastUse.get(app.getPackageName());
                app.setLastUseTime(used != null ? used : 0L);
                ApplicationInfo info = app.getPackageInfo().applicationInfo;
                if (info != null && info.sourceDir != null) {
                    // Only the file at sourceDir is measured, so data, caches and any other APK
                    // files are not counted.
                    app.setAppSize(new File(info.sourceDir).length());
                }
                // 闲置时长：距上次使用（未使用过则距安装）的时间
                app.setValue(now - Math.max(app.getLastUseTime(), app.getInstallTime()));
                mApps.add(app);
            }
        }
        // Sorting happens before the notify call, so the first layout already shows the final
        // order.
        Collections.sort(mApps, new DescendingComparator());
        mAdapter.notifyDataSetChanged();
        mTvCount.setText(getString(R.string.app_manage_count_format, mApps.size()));
    }

    /**
     * Maps each package to its latest last-used timestamp within the past thirty days. The service
     * may return several entries for one package, so only the greatest timestamp is kept. A
     * missing service or a null list yields an empty map, and every app is then treated as never
     * used.
     */
    private Map<String, Long> queryLastUseTimes(long now) {
        Map<String, Long> result = new HashMap<>();
        UsageStatsManager manager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return result;
        }
        List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - USAGE_QUERY_SPAN, now);
        if (stats == null) {
            return result;
        }
        for (UsageStats u : stats) {
            AppUsageInfo usage = new AppUsageInfo(this, u);
            Long old = result.get(u.getPackageName());
            if (old == null || old < usage.getLastTimeStamp()) {
                result.put(u.getPackageName(), usage.getLastTimeStamp());
            }
        }
        return result;
    }

    private void showAppInfo(AppInfo2 app) {
        ApkInfo apk = new ApkInfo();
        ApplicationInfo info = app.getPackageInfo().applicationInfo;
        // A missing ApplicationInfo leaves the path null instead of failing.
        apk.setApkPath(info != null ? info.sourceDir : null);
        apk.setAppName(app.getAppName());
        apk.setTimestamp(app.getInstallTime());
        apk.setFileSize(app.getAppSize());

        AppInfoDialog dialog = new AppInfoDialog(this);
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.setInstallListener(v -> {
            dialog.dismiss();
            // The install listener opens the system app-details settings page for this package.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + app.getPackageName())));
        });
        dialog.setUninstallListener(v -> {
            dialog.dismiss();
            uninstall(app);
        });
        dialog.show();
        dialog.setAppInfo(apk);
    }

    private void uninstall(AppInfo2 app) {
        mUninstallingApp = app;
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.getPackageName()));
        // EXTRA_RETURN_RESULT asks the system uninstaller to report back, which delivers the
        // outcome to onActivityResult under REQUEST_UNINSTALL.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        startActivityForResult(intent, REQUEST_UNINSTALL);
    }

    private boolean isInstalled(String packageName) {
        try {
            // Queries the package with no extra flags; NameNotFoundException means the package is
            // no longer installed.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not consulted. The row is removed only when the package is really
        // gone, so a cancelled or failed uninstall leaves the list unchanged.
        if (requestCode == REQUEST_UNINSTALL && mUninstallingApp != null) {
            if (!isInstalled(mUninstallingApp.getPackageName())) {
                mApps.remove(mUninstallingApp);
                mAdapter.notifyDataSetChanged();
                mTvCount.setText(getString(R.string.app_manage_count_format, mApps.size()));
                ArrayList<AppInfo2> removed = new ArrayList<>();
                removed.add(mUninstallingApp);
                UninstallFinishDialog dialog = new UninstallFinishDialog(this);
                dialog.setAppInfos(removed);
                dialog.setDoneListener(v -> dialog.dismiss());
                dialog.show();
            }
            // Cleared whether or not the uninstall went through, so a later result cannot act on a
            // stale app.
            mUninstallingApp = null;
        }
    }

    private class AppAdapter extends RecyclerView.Adapter<AppHolder> {

        @NonNull
        @Override
        public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_manage, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AppHolder holder, int position) {
            // Rows are bound straight from mApps, so the list and the notify calls must change
            // together.
            holder.bind(mApps.get(position));
        }

        @Override
        public int getItemCount() {
            return mApps.size();
        }
    }

    private class AppHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView desc;
        private final TextView uninstall;

        AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
            desc = itemView.findViewById(R.id.tv_app_desc);
            uninstall = itemView.findViewById(R.id.tv_uninstall);
        }

        void bind(AppInfo2 app) {
            ApplicationInfo info = app.getPackageInfo().applicationInfo;
            if (info != null) {
                icon.setImageDrawable(getPackageManager().getApplicationIcon(info));
            }
            name.setText(app.getAppName());
            // Whole idle days come from integer division of the milliseconds in getValue; for
            // example, 3.9 days shows as 3.
            long idleDays = app.getValue() / (24L * 60 * 60 * 1000);
            desc.setText(getString(R.string.app_manage_item_desc_format,
                    Formatter.formatFileSize(AppManageActivity.this, app.getAppSize()), idleDays));
            // Listeners are set again on every bind, so a recycled row acts on the app it
            // currently shows.
            itemView.setOnClickListener(v -> showAppInfo(app));
            uninstall.setOnClickListener(v -> uninstall(app));
        }
    }
}
