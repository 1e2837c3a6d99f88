/*
 * Forwards every DownloadService call to one delegate that is picked once, when the singleton is
 * built: an in-process DownloadServiceManager when DownloadConfig asks to run in the same process,
 * otherwise the file-downloader library's FileDownloadServiceUIGuard. The constructor is private,
 * so callers reach the proxy only through getInstance. getSharedHandler exposes the delegate as a
 * shared connection only in the in-process case.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloadServiceUIGuard;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FDServiceSharedHandler;

public class DownloadServiceProxy implements DownloadService {

    /**
     * The holder class is initialized on the first getInstance call, so the proxy, and the config
     * read in its constructor, are created lazily and once under the JVM's class-initialization
     * locking.
     */
    public static final class SingletonHolder {
        private static final DownloadServiceProxy INSTANCE = new DownloadServiceProxy();

        private SingletonHolder() {
        }

        public static DownloadServiceProxy getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns null when the delegate is the UI guard, so callers must null-check; in the
     * same-process case the manager itself is returned as the connection.
     */
    public static FDServiceSharedHandler.FileDownloadServiceSharedConnection getSharedHandler() {
        if (getInstance().delegate instanceof DownloadServiceManager) {
            return (FDServiceSharedHandler.FileDownloadServiceSharedConnection) getInstance().delegate;
        }

        return null;
    }

    private final DownloadService delegate;

    public static DownloadServiceProxy getInstance() {
        return SingletonHolder.getInstance();
    }

    private DownloadServiceProxy() {
        // runInSameProcess is read only here, so changing it after the first getInstance call does
        // not switch the delegate.
        this.delegate = DownloadConfig.getInstance().runInSameProcess ? new DownloadServiceManager() : new FileDownloadServiceUIGuard();
    }

    /**
     * Each override below returns the delegate's result unchanged; the proxy adds no checks or
     * state of its own.
     */
    @Override
    public boolean isDownloading(String url, String path) {
        return delegate.isDownloading(url, path);
    }

    @Override
    public boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    public void bindService(Context context, Runnable runnable) {
        delegate.bindService(context, runnable);
    }

    @Override
    public void unbindService(Context context) {
        delegate.unbindService(context);
    }

    @Override
    public void startService(Context context) {
        delegate.startService(context);
    }

    @Override
    public void clearAllTaskData() {
        delegate.clearAllTaskData();
    }

    @Override
    public boolean clearTaskData(int id) {
        return delegate.clearTaskData(id);
    }

    @Override
    public long getSofar(int id) {
        return delegate.getSofar(id);
    }

    @Override
    public byte getStatus(int id) {
        return delegate.getStatus(id);
    }

    @Override
    public long getTotal(int id) {
        return delegate.getTotal(id);
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    @Override
    public boolean isIdle() {
        return delegate.isIdle();
    }

    @Override
    public boolean pause(int id) {
        return delegate.pause(id);
    }

    @Override
    public void pauseAllTasks() {
        delegate.pauseAllTasks();
    }

    @Override
    public boolean setMaxNetworkThreadCount(int count) {
        return delegate.setMaxNetworkThreadCount(count);
    }

    /**
     * All nine arguments are passed through in the same order; their meaning is defined by the
     * delegate.
     */
    @Override
    public boolean start(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinInternal, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) {
        return delegate.start(url, path, pathAsDirectory, callbackProgressTimes, callbackProgressMinInternal, autoRetryTimes, forceReDownload, header, isWifiRequired);
    }

    @Override
    public void startForeground(int id, Notification notification) {
        delegate.startForeground(id ,notification);
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        delegate.stopForeground(removeNotification);
    }
}
