/*
 * Builds one row per junk type from JunkInfoFactory and fills the rows from two scans that run at
 * the same time. JunkCleaner reports to the main-thread handler, and CleanEngine's callback is
 * reposted onto that handler. Each refreshGroups rebuilds every group from JunkCleaner's result
 * map plus CleanEngine's list, dropping engine entries whose path JunkCleaner already lists. The
 * clean button is enabled once both scans are done and a checked group has items. The result page
 * opens after onCleanPartFinished has been reached twice.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;
import com.lorvaria.cleaner.module.home.junkclean.bean.ScanFileBean;
import com.quavafen.base_clean.core.CleanEngine;
import com.quavafen.base_clean.data.JunkBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import unnamed.CleanTimeStore;
import unnamed.FileCleaner;
import unnamed.JunkCleaner;
import unnamed.JunkInfoFactory;
import unnamed.PairFactory;
import unnamed.RouterFacade;

/**
 * 垃圾清理页：JunkCleaner 按类型扫描（缓存、残留、安装包、内存、大文件），CleanEngine 扫描清理目录与应用缓存目录，
 * 两者按类型合并列出；清理所选类型后记下清理时间并打开垃圾清理结果页。
 */
@Route(path = "/boost/JunkCleanActivity")
public class NewJunkCleanActivity extends AppCompatActivity {
    /**
     * Message codes the handler switches on. MSG_TYPE_RESULT and MSG_SCAN_FINISHED both rebuild
     * the groups, and MSG_SCAN_FINISHED also marks JunkCleaner's scan as done.
     */
    private static final int MSG_TYPE_RESULT = 10001;
    private static final int MSG_SCAN_FINISHED = 10002;
    private static final int MSG_CLEAN_FINISHED = 10003;
    private static final int RESULT_TYPE_JUNK = 0;

    /**
     * One list row: the items from both scans for a single IJunkType, plus the checkbox state.
     */
    private static class JunkGroup {
        final IJunkType type;
        final String name;
        final int icon;
        boolean checked;
        final List<JunkCleanInfo> cleanerItems = new ArrayList<>();
        final List<JunkBean> engineItems = new ArrayList<>();

        JunkGroup(JunkCleanInfo info) {
            this.type = info.getType();
            this.name = info.getName();
            this.icon = info.getIcon();
            // Big files start unchecked; every other type starts checked.
            this.checked = type != IJunkType.BIG_FILE;
        }

        /**
         * Adds up both lists. For example, cleaner items of 100 and 200 plus one engine item of 50
         * give 350.
         */
        long size() {
            long size = 0;
            for (JunkCleanInfo info : cleanerItems) {
                size += info.getFileSize();
            }
            for (JunkBean bean : engineItems) {
                size += bean.getSize();
            }
            return size;
        }

        int count() {
            return cleanerItems.size() + engineItems.size();
        }
    }

    private final List<JunkGroup> groups = new ArrayList<>();
    /**
     * This list is replaced, not changed in place, when CleanEngine finishes. It is empty when
     * that scan was not a real scan.
     */
    private List<JunkBean> engineJunk = new ArrayList<>();
    private JunkCleaner junkCleaner;
    private boolean cleanerScanned;
    private boolean engineScanned;
    private boolean cleaning;
    /**
     * Counts the clean parts that have not yet reported. startClean sets it to 2, and
     * onCleanPartFinished counts it down.
     */
    private int pendingCleanParts;
    /**
     * The summed size of the checked groups at click time, not a size measured after deletion; the
     * result page reports this value.
     */
    private long cleanedSize;

    private TextView tvSize;
    private TextView tvStatus;
    private LinearLayout llList;
    private Button btnClean;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_TYPE_RESULT:
                    refreshGroups();
                    break;
                case MSG_SCAN_FINISHED:
                    cleanerScanned = true;
                    refreshGroups();
                    break;
                case MSG_CLEAN_FINISHED:
                    onCleanPartFinished();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_junk_clean);
        tvSize = findViewById(R.id.tv_junk_size);
        tvStatus = findViewById(R.id.tv_junk_status);
        llList = findViewById(R.id.ll_junk_list);
        btnClean = findViewById(R.id.btn_junk_clean);
        btnClean.setOnClickListener(v -> startClean());
        for (JunkCleanInfo info : JunkInfoFactory.buildJunkCleanInfos(this)) {
            groups.add(new JunkGroup(info));
        }
        // Rendering before the scans start shows every row with a zero count and the scanning
        // status.
        render();
        startScan();
    }

    private void startScan() {
        junkCleaner = JunkCleaner.getInstance(getApplicationContext());
        // Messages that JunkCleaner posts to this handler are handled on the main thread.
        junkCleaner.startScan(handler, JunkInfoFactory.buildJunkTypes(this));
        CleanEngine.INSTANCE.getScanJunkSize(getApplicationContext(), (size, isRealScan) -> {
            // Reposting onto the main-thread handler means engineJunk and the views are changed
            // only on the main thread.
            handler.post(() -> {
                engineJunk = isRealScan ? CleanEngine.INSTANCE.copyJunkList() : new ArrayList<>();
                engineScanned = true;
                refreshGroups();
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * CleanEngine 的安装包归入安装包一项，其余（缓存、日志、广告、缩略图）归入缓存一项
     */
    private static IJunkType groupOf(JunkBean bean) {
        // The comparison is case-sensitive and null-safe, so a null type goes to CACHE.
        return "APK".equals(bean.getType()) ? IJunkType.APK_FILE : IJunkType.CACHE;
    }

    private void refreshGroups() {
        // Returning while cleaning keeps late scan messages from changing lists whose sizes have
        // already been counted.
        if (isFinishing() || cleaning) {
            return;
        }
        // startScan sets junkCleaner before any scan result can arrive, so it is not null here.
        Map<IJunkType, ScanFileBean> results = junkCleaner.getScanResultMap();
        // The first pass gathers every JunkCleaner path across all groups. For example, an engine
        // cache file at a path that JunkCleaner listed under any type is not counted a second
        // time.
        Set<String> cleanerPaths = new HashSet<>();
        for (JunkGroup group : groups) {
            group.cleanerItems.clear();
            ScanFileBean bean = results.get(group.type);
            if (bean != null && bean.getItemList() != null) {
                group.cleanerItems.addAll(bean.getItemList());
                for (JunkCleanInfo info : bean.getItemList()) {
                    if (info.getPath() != null) {
                        cleanerPaths.add(info.getPath());
                    }
                }
            }
        }
        for (JunkGroup group : groups) {
            group.engineItems.clear();
            for (JunkBean bean : engineJunk) {
                // Engine entries that are already listed, or whose type has no group, are neither
                // shown nor cleaned.
                if (groupOf(bean) == group.type && !cleanerPaths.contains(bean.getPath())) {
                    group.engineItems.add(bean);
                }
            }
        }
        render();
    }

    /**
     * The two parts from PairFactory are joined with no space between them.
     */
    private static String formatSize(long size) {
        Pair<String, String> pair = PairFactory.formatSize(size);
        return pair.getFirst() + pair.getSecond();
    }

    /**
     * Rebuilds every row from scratch, and it runs again after each checkbox change.
     */
    private void render() {
        long total = 0;
        boolean anyChosen = false;
        llList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (JunkGroup group : groups) {
            total += group.size();
            // The button needs at least one checked group that has items. For example, if only
            // BIG_FILE is checked and it has 0 items, the button stays disabled.
            anyChosen |= group.checked && group.count() > 0;
            View row = inflater.inflate(R.layout.item_new_junk_clean, llList, false);
            ((ImageView) row.findViewById(R.id.iv_junk_icon)).setImageResource(group.icon);
            ((TextView) row.findViewById(R.id.tv_junk_name)).setText(group.name);
            ((TextView) row.findViewById(R.id.tv_junk_count)).setText(getString(R.string.junk_clean_item_count, group.count()));
            ((TextView) row.findViewById(R.id.tv_junk_item_size)).setText(formatSize(group.size()));
            CheckBox checkBox = row.findViewById(R.id.cb_junk_choose);
            checkBox.setChecked(group.checked);
            // The listener is attached after setChecked, so the initial setChecked does not
            // trigger a render loop.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                group.checked = isChecked;
                render();
            });
            llList.addView(row);
        }
        tvSize.setText(formatSize(total));
        boolean scanned = cleanerScanned && engineScanned;
        if (cleaning) {
            tvStatus.setText(R.string.junk_clean_cleaning);
        } else {
            tvStatus.setText(scanned ? R.string.junk_clean_scan_finished : R.string.junk_clean_scanning);
        }
        btnClean.setEnabled(scanned && !cleaning && anyChosen);
    }

    /**
     * Copies each group's checkbox onto its JunkCleaner items, so cleanSelected acts only on
     * checked groups. Engine items from checked groups are collected as paths.
     */
    private void startClean() {
        cleaning = true;
        cleanedSize = 0;
        List<String> enginePaths = new ArrayList<>();
        for (JunkGroup group : groups) {
            for (JunkCleanInfo info : group.cleanerItems) {
                info.setIsChoosed(group.checked);
            }
            if (group.checked) {
                cleanedSize += group.size();
                for (JunkBean bean : group.engineItems) {
                    enginePaths.add(bean.getPath());
                }
            }
        }
        render();
        // onCleanPartFinished must be reached twice before the result page opens; the engine
        // branch below posts one of those calls.
        pendingCleanParts = 2;
        junkCleaner.cleanSelected();
        // CleanEngine.cleanJunk is used only when the chosen paths match the count of all engine
        // entries, for example all 5 of 5. Otherwise the chosen paths are deleted one by one on a
        // background thread. An empty path list still posts its part.
        if (!enginePaths.isEmpty() && enginePaths.size() == engineJunk.size()) {
            CleanEngine.INSTANCE.cleanJunk(done -> {
                handler.post(this::onCleanPartFinished);
                return Unit.INSTANCE;
            });
        } else {
            new Thread(() -> {
                for (String path : enginePaths) {
                    FileCleaner.deleteFile(path);
                }
                handler.post(this::onCleanPartFinished);
            }).start();
        }
    }

    private void onCleanPartFinished() {
        // Ignores calls when not cleaning, and otherwise returns until the counter reaches 0. For
        // example, starting from 2, the first call leaves 1 and returns, and the second reaches 0
        // and goes on.
        if (!cleaning || --pendingCleanParts > 0) {
            return;
        }
        junkCleaner.recordCleanResult(cleanedSize);
        CleanTimeStore.getInstance().setLastJunkCleanTime(System.currentTimeMillis());
        RouterFacade.getInstance().build("/resultpage/ResultPageActivity")
                .withInt("KEY_RESULT_TYPE", RESULT_TYPE_JUNK)
                .withString("key_tip", getString(R.string.junk_clean_result_tip, formatSize(cleanedSize)))
                .navigation(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (junkCleaner != null) {
            // cancelScan receives the same handler that startScan registered.
            junkCleaner.cancelScan(handler);
        }
    }
}
