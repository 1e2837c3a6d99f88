/*
 * Routes each download operation either to a connected service handler or, while no handler is
 * set, to static DownloadFallback calls; "connected" means only that handler is non-null.
 * startServiceWithCallback queues an optional callback and starts the shared main-process service.
 * onConnected stores the handler, drains and runs the queued callbacks, then posts a connected
 * event. onDisconnected and stopService clear the handler, so later calls go back to the fallback.
 * The foreground flag records whether the app was in the foreground at the last start request.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FDServiceSharedHandler;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.ArrayList;

public class DownloadServiceManager implements DownloadService, FDServiceSharedHandler.FileDownloadServiceSharedConnection{

    /**
     * Set on every start request from DownloadUtils.isAppForeground and sent to the service as the
     * "is_foreground" extra; it is cleared only when stopForeground reaches a connected handler.
     */
    private boolean foreground = false;

    // target to connect.
    private static final Class<?> serviceClass = FileDownloadService.SharedMainProcessService.class;
    /**
     * Non-null from onConnected until onDisconnected or stopService; every delegating method tests
     * it through isConnected to choose between handler and fallback.
     */
    private FDServiceSharedHandler handler;

    @Override
    public boolean checkDownloading(String url, String path) {
        if (!this.isConnected()) {
            return DownloadFallback.checkDownloading(url, path);
        } else {
            return handler.checkDownloading(url, path);
        }
    }

    @Override
    public boolean isForeground() {
        return this.foreground;
    }

    /**
     * Callbacks waiting for the next onConnected; because of the contains check, passing the same
     * Runnable to two start requests before connecting runs it once.
     */
    private final ArrayList<Runnable> pendingTasks= new ArrayList();
    @Override
    public void startServiceWithCallback(Context context, Runnable callback){
        if(callback != null && !pendingTasks.contains(callback)){
            pendingTasks.add(callback);
        }
        // serviceClass is static, so every instance targets the same shared main-process service.
        Intent intent = new Intent(context, this.serviceClass);
        foreground = DownloadUtils.isAppForeground(context);
        intent.putExtra("is_foreground", foreground);
        // A foreground request returns here, so startService below runs only for background
        // requests.
        if(foreground){
            if(FileDownloadLogger.sEnabled){
                FileDownloadLogger.debug(this, "start foreground service");
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            }
           return;
        }
        context.startService(intent);
    }

    @Override
    public void stopService(Context context) {
        // Clearing handler at once sends later calls to DownloadFallback without waiting for
        // onDisconnected.
        context.stopService(new Intent(context, this.serviceClass));
        handler = null;
    }

    @Override
    public void onConnected(FDServiceSharedHandler handler) {
        this.handler = handler;
        // The loop runs over a copy, and the list is cleared first, so a callback that calls
        // startServiceWithCallback again adds to the emptied list for the next connection instead
        // of changing the list under iteration, which would throw ConcurrentModificationException.
        ArrayList<Runnable> copy = (ArrayList<Runnable>) pendingTasks.clone();
        pendingTasks.clear();
        for(Runnable r:copy){
            r.run();
        }
        // The event is posted after the queued callbacks ran, so listeners already see isConnected
        // as true.
        SharedSingleton.getInstance().post(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.connected, this.serviceClass));
    }

    @Override
    public void startService(Context context) {
        // With a null callback, nothing is queued and only the service start happens.
        startServiceWithCallback(context, null);
    }

    @Override
    public void clearAllTaskData() {
        if(!this.isConnected()){
            DownloadFallback.clearAllTaskData();
        }else{
            handler.clearAllTaskData();
        }
    }



    @Override
    public boolean clearTaskData(int id) {
        if (!this.isConnected()) {
            return DownloadFallback.clearTaskData(id);
        } else {
            return handler.clearTaskData(id);
        }
    }

    @Override
    public long getSofar(int id) {
        if (!this.isConnected()) {
            return DownloadFallback.getSofar(id);
        } else {
            return handler.getSofar(id);
        }
    }

    @Override
    public byte getStatus(int id) {
        if (!this.isConnected()) {
            return DownloadFallback.getStatus(id);
        } else {
            return handler.getStatus(id);
        }
    }

    @Override
    public long getTotal(int id) {
        if (!this.isConnected()) {
            return DownloadFallback.getTotal(id);
        } else {
            return handler.getTotal(id);
        }
    }

    @Override
    public boolean isConnected() {
        return this.handler != null;
    }

    @Override
    public boolean isIdle() {
        if (!this.isConnected()) {
            return DownloadFallback.isIdle();
        } else {
            return this.handler.isIdle();
        }
    }

    @Override
    public void onDisconnected() {
        this.handler = null;
        // handler is already null when listeners receive this event.
        SharedSingleton.getInstance().post(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.disconnected, this.serviceClass));
    }

    @Override
    public boolean pause(int id) {
        if (!this.isConnected()) {
            return DownloadFallback.pause(id);
        } else {
            return this.handler.pause(id);
        }
    }

    @Override
    public void pauseAllTasks() {
        if(!this.isConnected()){
            DownloadFallback.pauseAllTasks();
        }else{
            handler.pauseAllTasks();
        }
    }

    @Override
    public boolean setMaxNetworkThreadCount(int count) {
        if (!this.isConnected()) {
            return DownloadFallback.setMaxNetworkThreadCount(count);
        } else {
            return this.handler.setMaxNetworkThreadCount(count);
        }
    }

    @Override
    public boolean start(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) {
        if (!this.isConnected()) {
            return DownloadFallback.start(url, path, pathAsDirectory);
        } else {
            this.handler.start(url, path, pathAsDirectory, callbackProgressTimes, callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload, header, isWifiRequired);
            return true;
        }
    }

    @Override
    public void startForeground(int id, Notification notification) {
        if (!this.isConnected()) {
            DownloadFallback.startForeground(id, notification);
        } else {
            this.handler.startForeground(id, notification);
        }
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        if (!this.isConnected()) {
            DownloadFallback.stopForeground(removeNotification);
        } else {
            this.handler.stopForeground(removeNotification);
            // The flag is reset only here, in the connected branch; a fallback stop leaves it as
            // it was.
            this.foreground = false;
        }
    }
}
