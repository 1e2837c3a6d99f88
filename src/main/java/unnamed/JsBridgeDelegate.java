/*
 * Connects a script-facing callback to download, install-state and analytics logic for a list of
 * app items keyed by package name. loadItems stores the list, works out each item's state from
 * installed packages, names the downloader reports as downloaded, and the presence of a local
 * file, then sends the result as a JSON array through the callback and registers a receiver whose
 * callbacks land in onFirstAction and onSecondAction. The download, install-check and open-file
 * methods all find the local file through getFile and report outcomes through callback.onEvent,
 * while sendItemEvent and reportEvent enqueue analytics only for items in the loaded list. The
 * context is held weakly, and release nulls the downloader, context reference, items and callback,
 * so it has to be the last call.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeDelegate implements ReceiverFactory.ReceiverCallback {

    /**
     * Weak so the delegate never keeps the context alive on its own; release clears and nulls it.
     */
    public WeakReference<Context> contextRef;
    private JsBridgeContract callback;
    private Downloader downloader;
    private BroadcastReceiver receiver;
    /**
     * Set only by loadItems; until then findItem returns null, so item-based events and reports
     * are skipped.
     */
    private List<ListItem> items;

    public JsBridgeDelegate(Context context, JsBridgeContract callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.downloader = new Downloader();
    }

    /**
     * Linear, case-insensitive scan; with duplicate package names the first match wins, and null
     * comes back when nothing is loaded or nothing matches.
     */
    private ListItem findItem(String packageName) {
        if (items == null) {
            return null;
        }

        ListItem find = null;
        for (ListItem item : items) {
            if (item.getPackageName().equalsIgnoreCase(packageName)) {
                find = item;
                break;
            }
        }
        return find;
    }

    private File getFile(String packageName) {
        // The same package always maps to the same path under a fixed directory, which is how
        // downloading, state checks and opening the file agree on one file.
        File file = new File(IConstants.o0OO00O.OooO0o0, String.format(Locale.getDefault(), StringDecoder.decode(""), packageName));
        return file;
    }

    /**
     * Packages missing from the loaded list are dropped without any report.
     */
    private void sendItemEvent(String event, String packageName) {
        ListItem item = findItem(packageName);
        if (item == null) {
            return;
        }

        String plcId = item.getPlcId();
        String thirdCampaignId = item.getThirdCampaignId();
        reportEvent(event, plcId, thirdCampaignId);
    }

    private void reportEvent(String event, String plcId, String thirdCampaignId) {
        // An empty event, placement id or campaign id drops the report entirely.
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(plcId) || TextUtils.isEmpty(thirdCampaignId)) {
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), plcId);
            object.put(StringDecoder.decode(""), thirdCampaignId);
        } catch (JSONException e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }
        Reporter.getInstance(context).enqueueEvent(event, object);
    }

    /**
     * Tries to open the downloaded file first; only when no intent starts and the file is absent
     * does the callback hear about it.
     */
    public void notifyIfMissing(String packageName) {
        File target = getFile(packageName);
        boolean start = AppUtils2.startFileIntent(contextRef.get(), target);
        if (start) {
            return;
        }

        // 验证文件是否存在，不存在再通知
        if (!target.exists() || !target.isFile()) {
            callback.onEvent(StringDecoder.decode(""), packageName);
        }
    }

    @Override
    public void onFirstAction(String packageName) {
        // Called from the receiver; packages outside the loaded list are ignored, otherwise the
        // callback is told first and the report follows.
        ListItem item = findItem(packageName);
        if (item == null) {
            return;
        }

        callback.onEvent(StringDecoder.decode(""), packageName);
        reportEvent(StringDecoder.decode(""), item.getPlcId(), item.getThirdCampaignId());
    }

    @Override
    public void onSecondAction(String packageName) {
        Context context = contextRef.get();
        // This default event is sent when the context is gone or the permission is denied; only
        // with the permission does file presence pick between the other two.
        String event = StringDecoder.decode("");
        if (context != null) {
            int result = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
            if (result == PackageManager.PERMISSION_GRANTED) {
                File target = getFile(packageName);
                if (target.exists() && target.isFile()) {
                    event = StringDecoder.decode("");
                } else {
                    event = StringDecoder.decode("");
                }
            }
        }

        callback.onEvent(event, packageName);
    }

    public void loadItems(List<ListItem> list) {
        Context context = contextRef.get();
        // The context may already be null here and is passed on as is.
        Set<String> downloaded = downloader.getDownloadedNames(context);
        List<String> hostPackageNames = AppUtils2.getNonSystemPackageNames(context);
        items = list;

        JSONArray array = new JSONArray();
        int index;
        for (index = 0; index < list.size(); index++) {
            ListItem item = list.get(index);
            String packageName = item.getPackageName();

            String state;
            // Installed packages split on whether the downloader knows them; packages that are not
            // installed split on whether the local file exists.
            if (hostPackageNames != null && hostPackageNames.contains(packageName)) {
                if (downloaded != null && downloaded.contains(packageName)) {
                    state = StringDecoder.decode("");
                } else {
                    state = StringDecoder.decode("");
                }
            } else {
                File apk = getFile(packageName);
                if (apk.exists() && apk.isFile()) {
                    state = StringDecoder.decode("");
                } else {
                    state = StringDecoder.decode("");
                }
            }

            item.setState(state);
            try {
                array.put(index, item.toJson());
            } catch (JSONException e) {
                LogUtils.loge(StringDecoder.decode(""), e);
            }
        }

        // Created once, so repeated loadItems calls do not register a second receiver.
        if (receiver == null) {
            receiver = ReceiverFactory.createReceiver(context, this);
        }


        callback.onEvent(StringDecoder.decode(""), array.toString());
    }

    public void release() {
        if (downloader != null) {
            downloader.release();
            downloader = null;
        }
        if (receiver != null) {
            // Unregistering needs a live context; the receiver reference is dropped either way.
            if (contextRef != null) {
                Context context = contextRef.get();
                if (context != null) {
                    context.unregisterReceiver(receiver);
                }
                contextRef.clear();
                contextRef = null;
            }
            receiver = null;
        }
        if (items != null) {
            items.clear();
            items = null;
        }
        if (callback != null) {
            callback = null;
        }
    }

    public void checkInstallStatus(String packageName) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        // If the package launches or is installed, no event is sent; otherwise the event is chosen
        // by the same permission and file checks as onSecondAction.
        boolean jumpable = AppUtils2.launchPackage(context, packageName);
        if (jumpable) {
            return;
        }

        boolean installed = AppUtils2.isPackageInstalled(context, packageName);
        if (installed) {
            return;
        }

        String event = StringDecoder.decode("");
        int result = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
        if (result == PackageManager.PERMISSION_GRANTED) {
            File target = getFile(packageName);
            if (target.exists() && target.isFile()) {
                event = StringDecoder.decode("");
            } else {
                event = StringDecoder.decode("");
            }
        }

        callback.onEvent(event, packageName);
    }

    public void startDownload(String url, final String packageName) {
        String path = getFile(packageName).getPath();
        // The package name travels as the task tag, and the listener reads it back from the task
        // rather than from the outer parameter.
        downloader.startDownload(url, path, packageName, new DownloadStatusListener() {
            @Override
            public void started(DownloadTask downloadTask) {
                String packageName = (String) downloadTask.getTag();
                callback.onEvent(StringDecoder.decode(""), packageName);

                trackItem(JsBridgeDelegate.this, StringDecoder.decode(""), packageName);
            }

            @Override
            public void error(DownloadTask downloadTask, Throwable e) {
                callback.onEvent(StringDecoder.decode(""), downloadTask.getTag());
            }

            @Override
            public void retry(DownloadTask downloadTask, int index, int total) {
                // Progress as a percentage, e.g. index 3 of total 4 gives 75.0; a total of 0
                // yields Infinity or NaN from float division rather than an exception.
                callback.onEvent(StringDecoder.decode(""), downloadTask.getTag(), String.valueOf(index * 100f / total));
            }
        });

        // Reported as soon as the download is requested, independent of whether it ever starts.
        sendItemEvent(StringDecoder.decode(""), packageName);
    }

    public void cancelDownload(String packageName) {
        downloader.cancelDownload(packageName);
    }

    public void openAppSettings() {
        // Needs a live context; only exceptions thrown by startActivity are caught.
        Context context = contextRef.get();

        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors let the anonymous listener reach the delegate's private members.
     */
    public static void trackItem(JsBridgeDelegate delegate, String event, String packageName) {
        delegate.sendItemEvent(event, packageName);
    }

    public static JsBridgeContract getCallback(JsBridgeDelegate delegate) {
        return delegate.callback;
    }
}
