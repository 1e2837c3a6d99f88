package unnamed;

/**
 * 通知栏相关常量
 */
public class NotificationConstants {

    /**
     * 通知id
     */
    public static class Ids {
        /**
         * 常驻通知栏的默认通知id
         */
        public static final int DEFAULT = 10086;
    }
}
