package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import net.keep.NotificationConfig;

/**
 * 通知栏保活配置
 */
public class KeepAliveConfig {

    private String bigText = StringDecoder.decode("");
    private String shortText = "";
    private String smallIcon = "";
    private String longText = StringDecoder.decode("");
    private String title = "";
    private String group = "";
    private String summary = "";
    private String description = "";
    private String sortKey = "";
    private String packageName = "";
    private String url = "";
    private String subText = StringDecoder.decode("");
    private String badgeText;
    private int importance = 0;
    private String action = "";
    private String intentAction = "";
    private String iconUrl = StringDecoder.decode("");
    private String contentText = "";
    private String contentTitle = "";
    private String subtitle;
    private NotificationConfig notificationConfig;
    private com.noah.keeplivedemo.NotificationConfig legacyNotificationConfig;
    private boolean enabled;
    private int priority;

    @NonNull
    private String reason = "";
    private String serviceName;
    private String receiverName;
    private boolean autoStart;
    private boolean silent;
    private boolean persistent;
    private AlarmStrategy strategy;
    @NonNull
    private Class<?> targetClass;
    private boolean foreground;
    private String tag;
    private ServiceConfig2 serviceConfig;
    @NonNull
    private Class<?> serviceClass;
    private boolean wakeLock;
    private String label;
    private Object extra;
    private List<Class<?>> whitelist;
    private int startMode;

    private String hint = "";
    private String ticker = StringDecoder.decode("");
    private String fallbackText = StringDecoder.decode("");
    private String category = StringDecoder.decode("");
    private String displayMode = StringDecoder.decode("");
    private String cacheKey = StringDecoder.decode("");
    private String shareText = StringDecoder.decode("");

    public String getUrl() {
        return this.url;
    }

    public boolean getSilent() {
        return silent;
    }

    public int getImportance() {
        return importance;
    }

    public Object getExtra() {
        return extra;
    }

    public String getSubText() {
        return this.subText;
    }

    public ServiceConfig2 getServiceConfig() {
        return serviceConfig;
    }

    public String getTag() {
        return tag;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public String getAction() {
        return action;
    }

    public AlarmStrategy getStrategy() {
        return strategy;
    }

    public List<Class<?>> getWhitelist() {
        return whitelist;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getGroup() {
        return this.group;
    }

    public int getPriority() {
        return priority;
    }

    public String getSortKey() {
        return this.sortKey;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    public void setStartMode(int i) {
        this.startMode = i;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getContentText() {
        return contentText;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean getAutoStart() {
        return autoStart;
    }

    public String getSmallIcon() {
        return this.smallIcon;
    }

    /**
     * 通知小图标的资源id：由 Builder.setImportance 传入（CleanerApplication 传 R.drawable.app_icon）
     */
    public int getSmallIconId() {
        return importance;
    }

    /**
     * 渠道号：ChannelReader 从安装包读出的渠道
     */
    public String getChannel() {
        return ChannelReader.getChannel(SdkInitializer2.getApplication());
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getForeground() {
        return foreground;
    }

    public boolean getWakeLock() {
        return wakeLock;
    }

    public void setExtra(Object obj) {
        this.extra = obj;
    }

    public void setServiceConfig(ServiceConfig2 serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    public boolean getPersistent() {
        return this.persistent;
    }

    public String getIntentAction() {
        return this.intentAction;
    }

    public String getTicker() {
        return this.ticker;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLabel() {
        return this.label;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return this.category;
    }

    public String getLongText() {
        return this.longText;
    }

    public Class<?> getServiceClass() {
        return this.serviceClass;
    }

    public String getDisplayMode() {
        return this.displayMode;
    }

    public int getStartMode() {
        return this.startMode;
    }

    public String getShareText() {
        return this.shareText;
    }

    @NonNull
    public String getReason() {
        return reason;
    }

    public NotificationConfig getNotificationConfig() {
        return this.notificationConfig;
    }

    public String getShortText() {
        return shortText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBigText() {
        return this.bigText;
    }

    public String getHint() {
        return this.hint;
    }

    public String getFallbackText() {
        return this.fallbackText;
    }

    public com.noah.keeplivedemo.NotificationConfig getLegacyNotificationConfig() {
        return this.legacyNotificationConfig;
    }

    public KeepAliveConfig() {
        this.silent = false;
        this.persistent = false;
    }

    public static final class Builder {

        private boolean enabled;
        private int priority = 1;
        private String receiverName;
        private String intentAction = "";
        private String summary = "";
        private String packageName = "";
        private String url = "";
        private String group = "";
        private String smallIcon = "";
        private String sortKey = "";
        private String description = "";
        private String bigText = StringDecoder.decode("");
        private String shortText = "";
        private String longText = StringDecoder.decode("");
        private String title = "";
        private String subText = StringDecoder.decode("");
        private String contentText = "";
        private String action = "";
        private String contentTitle = "";
        private String badgeText = StringDecoder.decode("");
        private String iconUrl = StringDecoder.decode("");
        private boolean wakeLock = true;
        private String channelId;
        private ServiceConfig2 serviceConfig;
        private int importance = 0;
        private boolean autoStart;
        @NonNull
        private Class<?> targetClass;
        private NotificationConfig notificationConfig;
        private String serviceName;
        private String tag;
        private AlarmStrategy strategy;
        @NonNull
        private Class<?> serviceClass;
        private boolean foreground;
        private List<Class<?>> whitelist;
        private Object extra;
        private boolean silent = false;
        private com.noah.keeplivedemo.NotificationConfig legacyNotificationConfig;
        private boolean persistent = false;
        private String ticker = StringDecoder.decode("");
        private String hint = "";
        private int startMode;
        private String displayMode;
        private String cacheKey;
        @NonNull
        private String label = "";

        public KeepAliveConfig build() {
            KeepAliveConfig config = new KeepAliveConfig();
            KeepAliveConfig.setSmallIcon(config, this.smallIcon);
            KeepAliveConfig.setSummary(config, this.summary);
            KeepAliveConfig.setUrl(config, this.url);
            KeepAliveConfig.setHint(config, this.hint);
            KeepAliveConfig.setSubText(config, this.subText);
            KeepAliveConfig.setIconUrl(config, this.iconUrl);
            KeepAliveConfig.setIntentAction(config, this.intentAction);
            KeepAliveConfig.setPackageName(config, this.packageName);
            KeepAliveConfig.setTicker(config, this.ticker);
            KeepAliveConfig.setDescription(config, this.description);
            KeepAliveConfig.setContentTitle(config, this.contentTitle);
            KeepAliveConfig.setSortKey(config, this.sortKey);
            KeepAliveConfig.setLongText(config, this.longText);
            KeepAliveConfig.setBigText(config, this.bigText);
            KeepAliveConfig.setShortText(config, this.shortText);
            KeepAliveConfig.setAction(config, this.action);
            KeepAliveConfig.setTitle(config, this.title);
            KeepAliveConfig.setGroup(config, this.group);
            KeepAliveConfig.setContentText(config, this.contentText);
            KeepAliveConfig.setImportance(config, this.importance);
            KeepAliveConfig.setEnabled(config, this.enabled);
            KeepAliveConfig.setPriority(config, this.priority);
            KeepAliveConfig.setNotificationConfig(config, this.notificationConfig);
            KeepAliveConfig.setLegacyNotificationConfig(config, this.legacyNotificationConfig);
            KeepAliveConfig.setWakeLock(config, this.wakeLock);
            KeepAliveConfig.setBadgeText(config, this.channelId);
            KeepAliveConfig.setTag(config, this.tag);
            KeepAliveConfig.setForeground(config, this.foreground);
            KeepAliveConfig.setServiceConfig(config, this.serviceConfig);
            KeepAliveConfig.setServiceClass(config, this.serviceClass);
            KeepAliveConfig.setTargetClass(config, this.targetClass);
            KeepAliveConfig.setReason(config, this.label);
            KeepAliveConfig.setStartMode(config, this.startMode);
            KeepAliveConfig.setExtra(config, this.extra);
            KeepAliveConfig.setWhitelist(config, this.whitelist);
            KeepAliveConfig.setReceiverName(config, this.displayMode);
            KeepAliveConfig.setServiceName(config, this.cacheKey);
            KeepAliveConfig.setSilent(config, this.silent);
            KeepAliveConfig.setPersistent(config, this.persistent);
            KeepAliveConfig.setStrategy(config, this.strategy);
            KeepAliveConfig.setLabel(config, this.serviceName);
            KeepAliveConfig.setSubtitle(config, this.receiverName);
            KeepAliveConfig.setAutoStart(config, this.autoStart);
            DebugConfig.setDebugEnabled(this.enabled);
            DebugLog.setEnabled(this.enabled);
            // Without a short text the hint is used instead
            if (TextUtils.isEmpty(this.shortText)) {
                KeepAliveConfig.setShortText(config, this.hint);
            }
            return config;
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder setContentTitle(String str) {
            this.contentTitle = str;
            return this;
        }

        public Builder setSilent(boolean z) {
            this.silent = z;
            return this;
        }

        public Builder setPriority(int i) {
            this.priority = i;
            return this;
        }

        public Builder setIntentAction(String str) {
            this.intentAction = str;
            return this;
        }

        public Builder setEnabled(boolean z) {
            this.enabled = z;
            return this;
        }

        public Builder setServiceName(String str) {
            this.serviceName = str;
            return this;
        }

        public Builder setChannelId(String str) {
            this.channelId = str;
            return this;
        }

        public Builder setAction(String str) {
            this.action = str;
            return this;
        }

        public Builder setSubText(String str) {
            this.subText = str;
            return this;
        }

        public Builder setDisplayMode(String str) {
            this.displayMode = str;
            return this;
        }

        public Builder setSortKey(String str) {
            this.sortKey = str;
            return this;
        }

        public Builder setShortText(String str) {
            this.shortText = str;
            return this;
        }

        public Builder setForeground(boolean z) {
            this.foreground = z;
            return this;
        }

        public Builder setContentText(String str) {
            this.contentText = str;
            return this;
        }

        public Builder setTitle(String str) {
            this.title = str;
            return this;
        }

        public Builder setReceiverName(String str) {
            this.receiverName = str;
            return this;
        }

        public Builder setHint(String str) {
            this.hint = str;
            return this;
        }

        public Builder setBigText(String str) {
            this.bigText = str;
            return this;
        }

        public Builder setTicker(String str) {
            this.ticker = str;
            return this;
        }

        public Builder setLongText(String str) {
            this.longText = str;
            return this;
        }

        public Builder setImportance(int i) {
            this.importance = i;
            return this;
        }

        public Builder setExtra(Object obj) {
            this.extra = obj;
            return this;
        }

        public Builder setCacheKey(String str) {
            this.cacheKey = str;
            return this;
        }

        public Builder setSmallIcon(String str) {
            this.smallIcon = str;
            return this;
        }

        public Builder setSummary(String str) {
            this.summary = str;
            return this;
        }

        public Builder setWhitelist(@NonNull List<Class<?>> list) {
            this.whitelist = list;
            return this;
        }

        public Builder setGroup(String str) {
            this.group = str;
            return this;
        }

        public Builder setWakeLock(boolean z) {
            this.wakeLock = z;
            return this;
        }

        public Builder setAutoStart(boolean z) {
            this.autoStart = z;
            return this;
        }

        public Builder setStrategy(AlarmStrategy alarmStrategy) {
            this.strategy = alarmStrategy;
            return this;
        }

        public Builder setDescription(String str) {
            this.description = str;
            return this;
        }

        public Builder setIconUrl(String str) {
            this.iconUrl = str;
            return this;
        }

        public Builder setLabel(@NonNull String str) {
            this.label = str;
            return this;
        }

        public Builder setLegacyNotificationConfig(com.noah.keeplivedemo.NotificationConfig notificationConfig) {
            this.legacyNotificationConfig = notificationConfig;
            return this;
        }

        public Builder setBadgeText(String str) {
            this.badgeText = str;
            return this;
        }

        public Builder setTargetClass(@NonNull Class<?> cls) {
            this.targetClass = cls;
            return this;
        }

        public Builder setPackageName(String str) {
            this.packageName = str;
            return this;
        }

        public Builder setServiceConfig(ServiceConfig2 serviceConfig) {
            this.serviceConfig = serviceConfig;
            return this;
        }

        public Builder setTag(String str) {
            this.tag = str;
            return this;
        }

        public Builder setPersistent(boolean z) {
            this.persistent = z;
            return this;
        }

        public Builder setStartMode(int i) {
            this.startMode = i;
            return this;
        }

        public Builder setServiceClass(@NonNull Class<?> cls) {
            this.serviceClass = cls;
            return this;
        }

        public Builder setUrl(String str) {
            this.url = str;
            return this;
        }

        public Builder setNotificationConfig(NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }
    }

    public static String setTitle(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.title = str;
        return str;
    }

    public static String setSmallIcon(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.smallIcon = str;
        return str;
    }

    public static String setContentTitle(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.contentTitle = str;
        return str;
    }

    public static String setSummary(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.summary = str;
        return str;
    }

    public static String setSortKey(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.sortKey = str;
        return str;
    }

    public static String setBigText(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.bigText = str;
        return str;
    }

    public static String setLongText(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.longText = str;
        return str;
    }

    public static String setShortText(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.shortText = str;
        return str;
    }

    public static String setAction(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.action = str;
        return str;
    }

    public static String setGroup(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.group = str;
        return str;
    }

    public static String setContentText(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.contentText = str;
        return str;
    }

    public static int setImportance(KeepAliveConfig keepAliveConfig, int i) {
        keepAliveConfig.importance = i;
        return i;
    }

    public static String setUrl(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.url = str;
        return str;
    }

    public static boolean setEnabled(KeepAliveConfig keepAliveConfig, boolean z) {
        keepAliveConfig.enabled = z;
        return z;
    }

    public static int setPriority(KeepAliveConfig keepAliveConfig, int i) {
        keepAliveConfig.priority = i;
        return i;
    }

    public static NotificationConfig setNotificationConfig(KeepAliveConfig keepAliveConfig,
            NotificationConfig notificationConfig) {
        keepAliveConfig.notificationConfig = notificationConfig;
        return notificationConfig;
    }

    public static boolean setWakeLock(KeepAliveConfig keepAliveConfig, boolean z) {
        keepAliveConfig.wakeLock = z;
        return z;
    }

    public static com.noah.keeplivedemo.NotificationConfig setLegacyNotificationConfig(KeepAliveConfig keepAliveConfig,
            com.noah.keeplivedemo.NotificationConfig notificationConfig) {
        keepAliveConfig.legacyNotificationConfig = notificationConfig;
        return notificationConfig;
    }

    public static String setBadgeText(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.badgeText = str;
        return str;
    }

    public static Class setTargetClass(KeepAliveConfig keepAliveConfig, Class cls) {
        keepAliveConfig.targetClass = cls;
        return cls;
    }

    public static boolean setForeground(KeepAliveConfig keepAliveConfig, boolean z) {
        keepAliveConfig.foreground = z;
        return z;
    }

    public static String setTag(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.tag = str;
        return str;
    }

    public static ServiceConfig2 setServiceConfig(KeepAliveConfig keepAliveConfig, ServiceConfig2 serviceConfig) {
        keepAliveConfig.serviceConfig = serviceConfig;
        return serviceConfig;
    }

    public static Class setServiceClass(KeepAliveConfig keepAliveConfig, Class cls) {
        keepAliveConfig.serviceClass = cls;
        return cls;
    }

    public static String setReason(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.reason = str;
        return str;
    }

    public static String setHint(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.hint = str;
        return str;
    }

    public static int setStartMode(KeepAliveConfig keepAliveConfig, int i) {
        keepAliveConfig.startMode = i;
        return i;
    }

    public static List setWhitelist(KeepAliveConfig keepAliveConfig, List list) {
        keepAliveConfig.whitelist = list;
        return list;
    }

    public static Object setExtra(KeepAliveConfig keepAliveConfig, Object obj) {
        keepAliveConfig.extra = obj;
        return obj;
    }

    public static String setReceiverName(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.receiverName = str;
        return str;
    }

    public static String setServiceName(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.serviceName = str;
        return str;
    }

    public static String setTicker(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.ticker = str;
        return str;
    }

    public static String setLabel(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.label = str;
        return str;
    }

    public static boolean setSilent(KeepAliveConfig keepAliveConfig, boolean z) {
        keepAliveConfig.silent = z;
        return z;
    }

    public static boolean setPersistent(KeepAliveConfig keepAliveConfig, boolean z) {
        keepAliveConfig.persistent = z;
        return z;
    }

    public static AlarmStrategy setStrategy(KeepAliveConfig keepAliveConfig, AlarmStrategy alarmStrategy) {
        keepAliveConfig.strategy = alarmStrategy;
        return alarmStrategy;
    }

    public static String setSubText(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.subText = str;
        return str;
    }

    public static String setSubtitle(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.subtitle = str;
        return str;
    }

    public static String setIconUrl(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.iconUrl = str;
        return str;
    }

    public static boolean setAutoStart(KeepAliveConfig keepAliveConfig, boolean z) {
        keepAliveConfig.autoStart = z;
        return z;
    }

    public static String setIntentAction(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.intentAction = str;
        return str;
    }

    public static String setPackageName(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.packageName = str;
        return str;
    }

    public static String setDescription(KeepAliveConfig keepAliveConfig, String str) {
        keepAliveConfig.description = str;
        return str;
    }
}
