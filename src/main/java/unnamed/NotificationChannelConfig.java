/*
 * Holds a channel's fixed id and name; importance starts at IMPORTANCE_LOW and may be changed
 * before the channel is created.
 */
package unnamed;

import android.app.NotificationManager;

/**
 * 通知渠道配置：渠道id、渠道名与重要性
 */
public class NotificationChannelConfig {

    public final String channelId;
    public final String channelName;
    public int importance = NotificationManager.IMPORTANCE_LOW;

    public NotificationChannelConfig(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
