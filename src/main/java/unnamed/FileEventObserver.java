/*
 * Wraps FileObserver for one directory. onEvent joins the watched directory and the file name into
 * a full path and forwards both to a second FileEventObserver given by setDelegate, calling its
 * onFileEvent. Without a delegate, events are dropped.
 */
package unnamed;

import android.os.FileObserver;

import java.io.File;

/**
 * 监听一个目录的文件事件，事件连同完整路径交给委托者的 onFileEvent
 */
public class FileEventObserver extends FileObserver {
    private final String dirPath;
    private FileEventObserver delegate;

    public FileEventObserver() {
        this("");
    }

    public FileEventObserver(String path) {
        super(path);
        this.dirPath = path;
    }

    public void setDelegate(FileEventObserver delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onEvent(int event, String fileName) {
        if (delegate != null) {
            // A null fileName yields a null path rather than a path that ends in a separator.
            delegate.onFileEvent(event, fileName, fileName == null ? null : dirPath + File.separator + fileName);
        }
    }

    public void onFileEvent(int event, String fileName, String path) {
    }
}
