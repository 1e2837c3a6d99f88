/*
 * Lazily created singleton that listens to SessionManager2 for boost events and handles them on
 * the main thread. The constructor registers a main-looper MessageHandler with SessionManager2.
 * Each message code then either asks SessionManager2 to clean, or, depending on the current mode,
 * sends AnimateController a summary of cleaned apps, a progress update or a start signal. mode
 * starts at 1 and setMode changes which codes reach the animation: mode 1 receives all three, mode
 * 5 receives only progress.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提升管理器
 */
public class BoostManager {

    /**
     * 应用上下文
     */
    private Context appContext;

    /**
     * 主线程消息处理器
     */
    private MessageHandler handler;

    /**
     * 单例
     */
    private static BoostManager instance;

    /**
     * 模式
     */
    private int mode = 1;

    /**
     * 构造方法
     * @param context 上下文
     */
    private BoostManager(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to a caller's
        // Activity.
        appContext = context.getApplicationContext();
        // Bound to the main looper, so handleMessage runs on the main thread whichever thread the
        // message is sent from.
        handler = new MessageHandler(Looper.getMainLooper());
        SessionManager2.getInstance(appContext).addListener(handler);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public static BoostManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BoostManager.class) {
                if (instance == null) {
                    instance = new BoostManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 处理加速相关消息
     */
    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        /**
         * 处理加速消息
         * @param msg 消息
         */
        @Override
        public void handleMessage(Message msg) {
            if (appContext == null) {
                return;
            }
            switch (msg.what) {
                case 30507:
                    // 立即清理
                    SessionManager2.getInstance(appContext).cleanNow();
                    break;

                case 30200:
                    // 汇总被清理应用的包名和大小
                    ArrayList<BoostAppInfo> apps = (ArrayList<BoostAppInfo>) msg.obj;
                    // msg.obj is expected to hold the list of cleaned apps. Package names are
                    // collected and memory sizes are summed, so sizes 100 and 250 give a totalSize
                    // of 350.
                    ArrayList<String> appNames = new ArrayList<>();
                    long totalSize = 0L;
                    for (BoostAppInfo app : apps) {
                        appNames.add(app.getPackageName());
                        totalSize += app.getMemorySize();
                    }

                    if (mode == 1) {
                        // Only an arg1 of exactly 1 marks a full scene; any other value gives
                        // false.
                        boolean isFullScene = msg.arg1 == 1;
                        try {
                            // All keys, values and the event name come from StringDecoder. The
                            // report is built and sent only in mode 1.
                            JSONObject param = new JSONObject();
                            param.put(StringDecoder.decode(""), 0);
                            param.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            param.put(StringDecoder.decode(""), 0);
                            param.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            param.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            param.put(StringDecoder.decode(""),
                                    AnalyticsReporter.buildCommonParams());
                            AnalyticsReporter.report(StringDecoder.decode(""), param);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sits outside the try, so the animation still starts when building the
                        // report throws JSONException.
                        AnimateController.start(appContext, appNames, totalSize, isFullScene);

                    }
                    break;

                case 30202:
                    // 进度显示
                    if (mode == 1 || mode == 5) {
                        // arg1, the Long in obj and arg2 are passed through unchanged.
                        AnimateController.sendProgress(appContext, msg.arg1, (Long) msg.obj, msg.arg2);
                    }
                    break;

                case 30201:
                    // 开始
                    if (mode == 1) {
                        AnimateController.sendStart(appContext);
                    }

                    break;

                default:
                    break;
            }
        }

    }



}
