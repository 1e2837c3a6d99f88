/*
 * Coordinates apps that listen on the same two broadcast actions, so that when several are open
 * the lower-priority one closes through its callback. register builds a receiver for both actions
 * and sets the filter priority from LockScreenUtils when one is known. It then registers the
 * receiver and broadcasts a self-start notice carrying this package name. Each receiver compares
 * the starter's priority with its own. If the starter ranks higher, the receiver closes itself; if
 * the starter ranks lower, the receiver sends a low-priority finish notice naming the starter, and
 * only that named package closes. unregister drops both the receiver and the callback.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.x.s.lockscreen.LockScreenUtils;

public class NoticeReceiverHelper implements LifecycleListener2 {

    // 通知广播常量
    public interface NoticeKeys {
        // 启动通知
        String selfStartAction = "com.fafa.action_notice_self_start";
        // 低优先级关闭通知
        String lowPriorityFinishAction = "com.fafa.action_notice_low_priority_finish";

        // 启动通知携带的启动方包名
        String startPkgNameExtra = "extra_start_pkgname";
        // 低优先级关闭通知携带的低优先级方包名
        String lowPriorityPkgNameExtra = "extra_low_priority_pkgname";
    }

    /**
     * Set by register and cleared by unregister; null means nothing is currently registered.
     */
    private BroadcastReceiver receiver;
    private NoticeCallback callback;

    /**
     * 构造
     *
     * @param callback
     */
    public NoticeReceiverHelper(NoticeCallback callback) {
        this.callback = callback;
    }

    /**
     * 发送关闭低优先级通知
     *
     * @param context
     * @param lowPriorityPkgName 被关闭的低优先级方包名
     */
    private void sendLowPriorityFinish(Context context, String lowPriorityPkgName) {
        if (context == null) {
            return;
        }

        // Carries the name of the package that should close; each receiver compares it with its
        // own package name.
        Intent intent = new Intent(NoticeKeys.lowPriorityFinishAction);
        intent.putExtra(NoticeKeys.lowPriorityPkgNameExtra, lowPriorityPkgName);

        context.sendBroadcast(intent);
    }

    /**
     * 发送APP启动通知
     *
     * @param context
     */
    private void sendSelfStart(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(NoticeKeys.selfStartAction);
        // Carries this app's own package name so that receivers can compare their priority with
        // it.
        intent.putExtra(NoticeKeys.startPkgNameExtra, context.getPackageName());

        context.sendBroadcast(intent);
    }

    /**
     * 注册广播接收
     *
     * @param context
     */
    @Override
    public void register(Context context) {
        if (context == null) {
            return;
        }

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // Intents without extras fail both action checks and are ignored.
                if (NoticeKeys.selfStartAction.equals(intent.getAction())
                        && intent.getExtras() != null) {
                    String startPkgName = intent.getStringExtra(NoticeKeys.startPkgNameExtra);
                    if (context == null) {
                        return;
                    }

                    // A positive result means the starter outranks this app, so this app closes. A
                    // negative result means this app outranks the starter, so the starter is told
                    // to finish. Zero leaves both open.
                    int compare = LockScreenUtils.compareAppPriority(startPkgName,
                            context.getPackageName());
                    if (compare > 0) {
                        // 启动方优先级更高，关闭当前
                        if (callback != null) {
                            callback.close();
                        }
                    } else if (compare < 0) {
                        // 当前优先级更高
                        // 需发送关闭低优先级页面通知
                        dispatchLowPriorityFinish(NoticeReceiverHelper.this, context, startPkgName);
                    }
                } else if (NoticeKeys.lowPriorityFinishAction.equals(intent.getAction())
                        && intent.getExtras() != null) {
                    String lowPriorityPkgName = intent
                            .getStringExtra(NoticeKeys.lowPriorityPkgNameExtra);
                    // Only the package named in the notice closes; every other receiver of the
                    // same broadcast ignores it.
                    String currentPkgName = context.getPackageName();

                    // 如果当前包是被关闭的低优先级方，则关闭
                    if (currentPkgName.equals(lowPriorityPkgName)) {
                        if (callback != null) {
                            callback.close();
                        }
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(NoticeKeys.selfStartAction);
        filter.addAction(NoticeKeys.lowPriorityFinishAction);

        // When no priority is known, the filter keeps its default priority.
        Integer priority = LockScreenUtils.getAppPriority(context.getPackageName());
        if (priority != null) {
            filter.setPriority(priority);
        }

        // The receiver is registered before the self-start notice goes out, and that notice also
        // reaches this app's own receiver.
        context.registerReceiver(receiver, filter);

        // 发送启动通知广播，确定优先级，关闭低优先级页面
        sendSelfStart(context);
    }

    /**
     * 取消注册广播
     *
     * @param context
     */
    @Override
    public void unregister(Context context) {

        // The null checks make a second call, or a call made before register, do nothing here.
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        if (callback != null) {
            callback = null;
        }
    }


    /**
     * Gives static access to the private sender; the anonymous receiver calls it.
     */
    public static void dispatchLowPriorityFinish(NoticeReceiverHelper noticeReceiverHelper, Context context, String lowPriorityPkgName){
        noticeReceiverHelper.sendLowPriorityFinish(context, lowPriorityPkgName);
    }
    /**
     * Returns null once unregister has run.
     */
    public static NoticeCallback getCallback(NoticeReceiverHelper noticeReceiverHelper){
        return noticeReceiverHelper.callback;
    }
}
