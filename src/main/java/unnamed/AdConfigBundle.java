/*
 * Plain data holder for one named, versioned configuration: a header, a list of items, and flags
 * and numbers such as enabled, priority and forceRefresh. All fields are public and mutable, and
 * nothing validates or fills them, so an absent list or header stays null and numbers default to
 * zero.
 */
package unnamed;

import java.util.List;

/**
 * 配置数据
 */
public class AdConfigBundle {

    public String configName;

    public int version;

    public long lastUpdate;

    public List<ConfigItem> items;

    public ConfigHeader header;

    public boolean enabled;

    public int priority;

    public boolean forceRefresh;

    public long timestamp;

    /**
     * 配置项
     */
    public static class ConfigItem {

        public String id;

        public String label;

        public String iconUrl;

        public String linkUrl;

        public int sortOrder;

        public ConfigExtra extra;

        public int displayType;

        public int count;

        public String packageName;

        public String summary;

        public static class ConfigExtra {
            public int minValue;

            public int maxValue;

            /**
             * Boxed Integers, so the list can hold null entries as well as be null itself.
             */
            public java.util.List<Integer> ids;
        }
    }

    /**
     * 头部配置
     */
    public static class ConfigHeader {

        public String titleText;

        public String iconUrl;

        public String jumpUrl;
    }
}
