/*
 * An album entry for a media file. It keeps the file's path, a file size read lazily, a check flag
 * and a selection flag, and notifies its owning ImageAlbum when the selection changes. isLoaded
 * reports the flag that setMuted writes, and setMuted forwards the new value to the album and
 * refreshes it when an album is set. getImageUrl puts a decoded prefix in front of the path.
 */
package unnamed;

import java.io.File;

/**
 * 带有listener的相册项目
 */
public class MediaItem extends SelectableItem{

    /**
     * 素材的路径
     */
    private String piecePath = null;

    /**
     * 选择状态变化时通知的分组
     */
    private ImageAlbum listener = null;

    /**
     * 关联的图片项
     */
    private PhotoItem bridge = null;

    private boolean checked;
    private boolean selected3 = false;
    private long size = 0;

    public MediaItem(String piecePath, int imageId) {
        super(imageId);
        this.piecePath = piecePath;
    }

    public long getSize() {
        // The size is read from disk once and cached. File.length returns 0 for a missing file, so
        // a zero result leaves size at 0 and the file is read again on the next call.
        if (piecePath != null && size == 0) {
            size = new File(piecePath).length();
        }

        return size;
    }
    @Override
    public boolean isLoaded() {
        return selected3;
    }

    @Override
    public void setMuted(boolean value, boolean byUser) {
        selected3 = value;
        // With no album attached, only the local flag changes.
        if (listener != null) {
            listener.setSelected(this, value);
            listener.refresh();
        }
    }

    public String getPath() {
        return piecePath;
    }

    public ImageAlbum getListener() {
        return listener;
    }

    public PhotoItem getBridge() {
        return bridge;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setPiecePath(String piecePath) {
        this.piecePath = piecePath;
    }

    public void setListener(ImageAlbum listener) {
        this.listener = listener;
    }

    public void setBridge(PhotoItem bridge) {
        this.bridge = bridge;
    }

    @Override
    public String getImageUrl() {
        // Without a path there is no URL, and null is returned.
        if (piecePath != null) {
            return StringDecoder.decode("") + piecePath;
        }

        return null;
    }
}
