/*
 * Runs all statistics database work through one Handler. addStat, addJson, flush and checkCount
 * only post messages; handleMessage then runs each one through dispatchMessage on the handler's
 * thread. Inserts go to the stat DAO, and flush deletes and trims. A count check at or above its
 * threshold runs call() in a transaction to trim, load and delete pending stats, then passes them
 * to StatBuffer. A locked database leads to a delayed resend with the payload wrapped in
 * MessageWrapper. Before each message, a Runnable field of Room's InvalidationTracker is replaced
 * by reflection with a wrapper that logs exceptions.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 统计消息处理
 * <p>
 *     <code>MessageWrapper</code>是在{@link Message#obj}的属性<br/>
 *     <code>JSONObject</code>是统计生成的json实体<br/>
 * </p>
 * @see MessageWrapper
 */
public final class StatMessageHandler implements Handler.Callback, Callable<List<Stat>> {

    /**
     * These are message what-codes; dispatchMessage ignores any other value.
     */
    private static final int MSG_FLUSH = 101;

    private static final int MSG_INSERT_STAT = 104;

    private static final int MSG_INSERT_JSON = 102;

    private static final int MSG_CHECK_COUNT = 103;

    private final StatBuffer buffer;

    private final StatCallback callback;

    private final Handler handler;

    /**
     * Stops repeated reflection once the swap has succeeded; volatile makes writes visible to
     * other threads.
     */
    private volatile boolean hooking = false;

    public StatMessageHandler(JsonCallback daoCallback, StatCallback callback) {
        this.buffer   = new StatBuffer(daoCallback);
        this.callback = callback;

        // Every message posted by this class comes back to handleMessage through this handler.
        this.handler = StatUtils.newHandlerWithCallback(StringDecoder.decode(""), this);
    }


    /**
     * 用代理包装InvalidationTracker中的Runnable，捕获其运行时的异常
     */
    private void hookInvalidationTracker() {
        if(hooking) return;

        try {
            InvalidationTracker tracker = StatDatabaseManager.getDatabase()
                    .getInvalidationTracker();

            Field field = tracker.getClass()
                    .getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);

            final Runnable runnable = (Runnable) field.get(tracker);
            if(runnable == null) {
                return;
            }

            /* create delegate instance */
            Runnable delegate = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Exceptions, but not Errors, from the wrapped runnable are logged and
                        // swallowed instead of reaching the thread that runs it.
                        runnable.run();
                    } catch (Exception e) {
                        LogUtils.loge(StringDecoder.decode(""), e);
                    }
                }
            };

            /* replace origin instance */
            field.set(tracker, delegate);
            // This is set only after a successful swap. A null field or a reflection failure
            // leaves it false, so the next message tries again.
            hooking = true;
        }catch (Exception e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }
    }

    /**
     * 对消息进行分发处理
     * @param message
     */
    private void dispatchMessage(Message message) {
        Object object = message.obj;

        switch (message.what) {
            /* 进行缓存清理 */
            case MSG_FLUSH:
                StatDatabaseManager.getStatDao()
                        .deleteStats();

                StatDatabaseManager.getStatDao()
                        .trimStats();

                StatUtils.logMessage(StringDecoder.decode(""));
                break;

            /* 插入JSON实体 */
            case MSG_INSERT_JSON: {
                JSONObject json = null;

                // A resent message carries its original obj inside MessageWrapper, which is why
                // each case unwraps it.
                if(object instanceof MessageWrapper) {
                    json = (JSONObject) ((MessageWrapper)object).payload;
                } else {
                    json = (JSONObject) object;
                }

                List<Stat> stats = StatUtils.parseStrings(json);
                // A null or empty parse result inserts nothing.
                if(stats != null && !stats.isEmpty()) {
                    StatDatabaseManager.getStatDao()
                            .insertStats(stats);

                    StatUtils.logMessage(StringDecoder.decode("") + stats);
                }

                break;
            }

            /* 检查统计数 */
            case MSG_CHECK_COUNT: {
                StatUtils.logMessage(StringDecoder.decode(""));

                int maxCount = 0;
                if(object instanceof MessageWrapper) {
                    // checkCount() posts 0, so any nonzero count reaches or passes that threshold
                    // below.
                    maxCount = (Integer)((MessageWrapper)object).payload;
                } else {
                    maxCount = (Integer) object;
                }

                int count = 0;
                try {
                    count = StatDatabaseManager.getStatDao()
                            .countStats();
                } catch (Exception e) {
                    LogUtils.loge(StringDecoder.decode(""), e);
                }

                /* 通知各模块,有未上报的统计 */
                if(callback != null && count != 0) {
                    callback.notifyPending(2);
                }

                /* 缓存超过阈值,进行缓存 */
                if(count == 0 || count < maxCount) {
                    break;
                }

                // runInTransaction(this) invokes call(), so trimming, loading and deleting share
                // one transaction.
                List<Stat> stats = StatDatabaseManager.getDatabase()
                        .runInTransaction(this);

                buffer.cache(stats);

                StatUtils.logMessage(StringDecoder.decode("") + stats);
                break;
            }

            /* 插入统计实体 */
            case MSG_INSERT_STAT:
                Stat stat = null;
                if(object instanceof MessageWrapper) {
                    stat = (Stat) ((MessageWrapper)message.obj).payload;
                } else {
                    stat = (Stat) object;
                }

                StatDatabaseManager.getStatDao()
                        .insertStat(stat);

                StatUtils.logMessage(StringDecoder.decode("") + stat);
                break;
        }
    }

    /**
     * 处理数据库锁异常
     * @param message
     * @param e
     */
    private void handleDatabaseLocked(Message message, SQLiteDatabaseLockedException e) {
        Object object = message.obj;

        /* 只重试一次 */
        if(object instanceof MessageWrapper) {
            /* 第二次抛出异常 */
            if(((MessageWrapper)object).retryCount != 1) {
                // Only a wrapper whose retryCount is not 1 rethrows. retryCount is never changed
                // here, so a wrapped message is resent after 5 seconds on every further lock
                // failure.
                throw  e;
            }

            /* 释放事务 */
            StatDatabaseManager.getDatabase()
                    .endTransaction();

            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));

            /* 延时5秒发下一个数据库操作，正在处理的消息不能再次发送，发送其副本 */
            handler.sendMessageDelayed(Message.obtain(message), 5000);
        } else {

            // On the first lock failure, the original obj becomes the wrapper's payload.
            MessageWrapper retry = new MessageWrapper();
            retry.retryCount = 1;
            retry.payload = object;

            // obj is replaced before Message.obtain copies the message, so the copy carries the
            // wrapper.
            message.obj = retry;

            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));

            /* 延时3秒重试，正在处理的消息不能再次发送，发送其副本 */
            handler.sendMessageDelayed(Message.obtain(message), 3000);
        }
    }


    /**
     * 添加统计
     * @param event
     * @param map
     */
    public void addStat(String event, JSONObject map) {
        // The Stat is built on the caller's thread; only the insert runs on the handler.
        Stat stat = StatUtils.createStat(event, map);

        Message message = handler.obtainMessage(MSG_INSERT_STAT, stat);
        handler.sendMessage(message);
    }

    /**
     * 添加统计JSON
     * @param json
     */
    public void addJson(JSONObject json) {
        json = JsonHelper.prepareJson(json);

        Message message = handler.obtainMessage(MSG_INSERT_JSON, json);
        handler.sendMessage(message);
    }

    /**
     * 进行缓存清理
     */
    public void flush() {
        Message message = handler.obtainMessage(MSG_FLUSH);
        handler.sendMessage(message);
    }

    /**
     * 检查统计数量
     */
    public void checkCount() {
        checkCount(0);
    }

    /**
     * 检查统计数量
     * @param count 缓存阈值，0表示有统计便进行缓存
     */
    public void checkCount(int count) {
        // The int is boxed to an Integer, which the MSG_CHECK_COUNT case casts back.
        Message message = handler.obtainMessage(MSG_CHECK_COUNT, count);
        handler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message message) {
        if(message == null) return false;

        hookInvalidationTracker();

        try {
            dispatchMessage(message);
        } catch (SQLiteDatabaseLockedException e) {
            handleDatabaseLocked(message, e);
        }

        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    @Override
    public List<Stat> call() throws Exception {
        // Trimming runs before loading. If loading fails, the result is an empty list, which is
        // returned without any delete.
        StatDatabaseManager.getStatDao()
                .trimStats();

        List<Stat> stats = null;

        try {
            stats = StatDatabaseManager.getStatDao()
                    .loadStats();
        } catch (Exception e) {
            stats = new ArrayList<>();
            LogUtils.loge(StringDecoder.decode(""), e);
        }

        List<String> sessionIds = new ArrayList<>();
        if(stats.isEmpty()) return stats;

        for (Stat stat : stats) {
            // Session ids are collected one per stat in load order, duplicates included.
            sessionIds.add(stat.sessionId);
        }

        StatDatabaseManager.getStatDao()
                .deleteStatsBySession(sessionIds);

        return stats;
    }

    /**
     * Marks a message's obj as a resend: payload holds the original obj and retryCount holds the
     * marker. Only this class can create one.
     */
    public static class MessageWrapper {

        public Object payload;

        public int  retryCount;

        private MessageWrapper() {
        }
    }
}
