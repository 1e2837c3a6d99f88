/*
 * Base for per-app cache cleaning pages. Subclasses supply the title, the cache directories
 * relative to external storage, and how to read and store the last clean time. On create, a
 * background thread walks those directories, collects every file and adds up their lengths. The UI
 * then shows the total and enables the clean button, or goes straight to the result card when
 * nothing was found. Cleaning deletes the collected files on another thread, adds up what was
 * freed, stores the time and shows the result card.
 */
package com.lorvaria.cleaner.module.home.shortvideo;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.ShortCleanResultView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateFormatter;

/**
 * 专项清理页（微信、短视频）：扫描应用的缓存目录，一键清理，完成后显示结果卡片并打开结果页
 */
public abstract class CacheCleanActivity extends AppCompatActivity {

    /**
     * The scan thread fills this list and the clean thread reads it. The clean button stays
     * disabled until onScanFinished, so the two threads do not overlap.
     */
    private final List<File> mFiles = new ArrayList<>();
    private long mTotalSize;
    private View mScanLayout;
    private TextView mTvSize;
    private TextView mTvState;
    private TextView mTvClean;
    protected ShortCleanResultView mResultView;

    /** 相对外部存储根目录的缓存目录 */
    protected abstract String[] getCacheDirs();

    protected abstract int getTitleRes();

    protected abstract long getLastCleanTime();

    protected abstract void saveCleanTime(long time);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_clean);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleRes());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mScanLayout = findViewById(R.id.ll_scan);
        mTvSize = findViewById(R.id.tv_scan_size);
        mTvState = findViewById(R.id.tv_scan_state);
        mTvClean = findViewById(R.id.tv_clean);
        mResultView = findViewById(R.id.short_clean_result);
        mTvClean.setEnabled(false);
        mTvClean.setOnClickListener(v -> clean());
        mTvState.setText(R.string.cache_clean_scanning);
        new Thread(this::scan).start();
    }

    private void scan() {
        File root = Environment.getExternalStorageDirectory();
        for (String dir : getCacheDirs()) {
            // A missing directory is neither a directory nor a file, so collect skips it.
            collect(new File(root, dir));
        }
        runOnUiThread(this::onScanFinished);
    }

    private void collect(File file) {
        if (file.isDirectory()) {
            File[] subs = file.listFiles();
            // listFiles returns null for a directory it cannot read, and that directory is
            // skipped.
            if (subs != null) {
                for (File sub : subs) {
                    collect(sub);
                }
            }
        } else if (file.isFile()) {
            mFiles.add(file);
            // For example, files of 1000 and 500 give a total of 1500.
            mTotalSize += file.length();
        }
    }

    private void onScanFinished() {
        if (isFinishing()) {
            return;
        }
        // When nothing was found, the clean button stays disabled, and the result card shows 0
        // with the stored last clean time.
        if (mTotalSize <= 0) {
            showResult(0, getLastCleanTime());
            return;
        }
        // The two parts from formatFileSize are joined with no space between them.
        String[] size = DateFormatter.formatFileSize(mTotalSize, 1);
        mTvSize.setText(size[0] + size[1]);
        mTvState.setText(getString(R.string.cache_clean_found_format, mFiles.size()));
        mTvClean.setEnabled(true);
    }

    private void clean() {
        mTvClean.setEnabled(false);
        mTvState.setText(R.string.cache_clean_cleaning);
        new Thread(() -> {
            long freed = 0;
            for (File file : mFiles) {
                // The length is read before delete, because a deleted file reports 0. Only files
                // that were actually deleted count toward freed.
                long length = file.length();
                if (file.delete()) {
                    freed += length;
                }
            }
            // The clean time is saved even when some deletions failed.
            saveCleanTime(System.currentTimeMillis());
            // Copied into an effectively final local so the lambda can capture it.
            long cleaned = freed;
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    showResult(cleaned, 0);
                }
            });
        }).start();
    }

    /**
     * Called both for an empty scan and after cleaning. Whether fileSize is greater than 0 sets
     * the one-key clean state on the card.
     */
    private void showResult(long fileSize, long lastCleanTime) {
        mScanLayout.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
        mResultView.setOnekeyClean(fileSize > 0);
        mResultView.setFileSize(fileSize);
        mResultView.setLastCleanTime(lastCleanTime);
        mResultView.refreshCleanResult();
        mResultView.loadAd(this);
        mResultView.showNewsFragment(getSupportFragmentManager());
        mResultView.openResultPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mResultView.destroyAd();
    }
}
