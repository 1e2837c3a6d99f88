/*
 * Calls ChannelReader.getChannel with the application and ignores the returned value.
 */
package unnamed;

import android.app.Application;

/**
 * 启动后延迟执行的初始化：预先读取渠道号
 */
public class DelayedInitializer {

    public static void start(Application application) {
        ChannelReader.getChannel(application);
    }
}
