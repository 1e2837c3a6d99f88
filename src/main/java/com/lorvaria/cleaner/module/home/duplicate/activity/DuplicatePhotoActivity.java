/*
 * Scans external storage for groups of similar photos, shows them in a three-column grid with
 * full-width group headers, and deletes the photos the user has selected. onCreate sets up the
 * adapter, publishes it through DuplicateAdaptHolder and starts a PhotoScanTask. The task's
 * callbacks add groups, update progress and finally enable the delete button. After a deletion,
 * the remaining photos are regrouped into fresh albums and a dialog reports the count and the
 * freed size.
 */
package com.lorvaria.cleaner.module.home.duplicate.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.duplicate.DuplicateViewAdapt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CleanTimeStore;
import unnamed.DuplicateAdaptHolder;
import unnamed.DuplicateDialog;
import unnamed.DuplicateDialog2;
import unnamed.ImageAlbum;
import unnamed.ImageFileDeleter;
import unnamed.MediaItem;
import unnamed.PhotoItem;
import unnamed.PhotoScanTask;

/**
 * 相似照片：扫描存储中拍摄时间相近的照片并分组，删除选中的照片
 */
@Route(path = "/boost/DuplicatePhotoActivity")
public class DuplicatePhotoActivity extends AppCompatActivity implements PhotoScanTask.ScanListener {

    private TextView mTvState;
    private TextView mTvDelete;
    private DuplicateViewAdapt mAdapter;
    private PhotoScanTask mScanTask;
    /**
     * Next album id handed out by createAlbum. It is reset to 0 whenever the albums are rebuilt
     * after a deletion.
     */
    private int mAlbumCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_photo);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mTvState = findViewById(R.id.tv_scan_state);
        mTvDelete = findViewById(R.id.tv_delete);
        // Delete stays disabled until onScanDone, so it cannot act on a partial result.
        mTvDelete.setEnabled(false);
        mTvDelete.setOnClickListener(v -> confirmDelete());

        mAdapter = new DuplicateViewAdapt();
        // The adapter is shared through a singleton holder and cleared in onDestroy, so the holder
        // does not keep the adapter of a finished screen.
        DuplicateAdaptHolder.getInstance().setAdapter(mAdapter);
        RecyclerView recyclerView = findViewById(R.id.rv_duplicate);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take all 3 columns, so each group starts on a new row; photos take one
                // column each.
                return mAdapter.getItemViewType(position) == DuplicateViewAdapt.TYPE_ALBUM ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        mTvState.setText(R.string.duplicate_scanning);
        mScanTask = new PhotoScanTask(this, getApplicationContext());
        mScanTask.execute(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScanTask != null) {
            // Cancels a scan that is still running when the screen closes, with interruption of
            // the task allowed.
            mScanTask.cancel(true);
        }
        DuplicateAdaptHolder.getInstance().setAdapter(null);
    }

    private ImageAlbum createAlbum(String title, List<PhotoItem> photos) {
        ImageAlbum album = new ImageAlbum(mAlbumCount++);
        album.setTitle(title);
        for (int i = 0; i < photos.size(); i++) {
            // Each photo keeps its PhotoItem through setBridge, which deleteImages uses to rebuild
            // groups from the survivors. The index i is the photo's position inside its group.
            MediaItem image = new MediaItem(photos.get(i).getPath(), i);
            image.setBridge(photos.get(i));
            album.addImage(image);
            // 每组保留第一张，其余默认选中
            image.setMuted(i > 0, false);
        }
        return album;
    }

    @Override
    public void onGroupReady(PhotoScanTask.PhotoGroup group) {
        // Scan callbacks go through runOnUiThread, so the adapter and views change only on the
        // main thread.
        runOnUiThread(() -> mAdapter.addAlbum(createAlbum(group.getName(), group.getPhotos())));
    }

    @Override
    public void onScanDone(int photoCount, long totalSize) {
        runOnUiThread(() -> {
            // The group count is read from the adapter, not supplied by the scan.
            mTvState.setText(getString(R.string.duplicate_scan_done_format, photoCount, mAdapter.getAlbums().size()));
            mTvDelete.setEnabled(true);
        });
    }

    @Override
    public void onFileFound(String item, int mask) {
    }

    @Override
    public void onFileProcessed(String item, long size) {
    }

    @Override
    public void onProgress(double progress) {
        // Progress is a fraction: 0.456 becomes (int) 45.6 = 45 percent, truncated rather than
        // rounded.
        runOnUiThread(() -> mTvState.setText(getString(R.string.duplicate_scan_progress_format, (int) (progress * 100))));
    }

    private void confirmDelete() {
        ArrayList<MediaItem> selected = mAdapter.getSelectedImages();
        // With nothing selected, the button does nothing and no dialog opens.
        if (selected.isEmpty()) {
            return;
        }
        DuplicateDialog2 dialog = new DuplicateDialog2(this, getString(R.string.duplicate_delete_title),
                getString(R.string.duplicate_delete_info_format, selected.size()),
                getString(R.string.duplicate_cancel), getString(R.string.duplicate_delete));
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.setPositiveListener(v -> {
            dialog.dismiss();
            deleteImages(selected);
        });
        dialog.show();
    }

    private void deleteImages(ArrayList<MediaItem> selected) {
        long freed = 0;
        Set<String> deleted = new HashSet<>();
        for (MediaItem image : selected) {
            // The size is read before deleting, because the file may be gone afterwards.
            long size = image.getSize();
            ImageFileDeleter.deleteImage(this, image.getPath());
            File file = new File(image.getPath());
            // A photo counts as deleted if its file is already gone after ImageFileDeleter has
            // run, or if File.delete succeeds. Example: 3 selected photos of 2 MB each with one
            // failure give 2 deleted and 4 MB freed.
            if (!file.exists() || file.delete()) {
                deleted.add(image.getPath());
                freed += size;
            }
        }

        List<ImageAlbum> albums = new ArrayList<>();
        mAlbumCount = 0;
        for (ImageAlbum album : mAdapter.getAlbums()) {
            List<PhotoItem> remaining = new ArrayList<>();
            for (MediaItem image : album.getImages()) {
                if (!deleted.contains(image.getPath())) {
                    remaining.add(image.getBridge());
                }
            }
            // A group left with 0 or 1 photos has nothing to compare and is dropped. Each
            // surviving group is titled by its remaining count followed by the photos string, and
            // createAlbum resets its selection.
            if (remaining.size() > 1) {
                albums.add(createAlbum(remaining.size() + " " + getString(R.string.photos), remaining));
            }
        }
        mAdapter.setAlbums(albums);
        // The clean time is recorded even when no file could be deleted.
        CleanTimeStore.getInstance().setLastPhotoCleanTime(System.currentTimeMillis());

        DuplicateDialog doneDialog = new DuplicateDialog(this, getString(R.string.duplicate_done_title),
                getString(R.string.duplicate_done_info_format, deleted.size(), Formatter.formatFileSize(this, freed)));
        doneDialog.setOkClickListener(v -> doneDialog.dismiss());
        doneDialog.show();
    }
}
