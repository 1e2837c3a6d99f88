/*
 * Constant holder for Android runtime permission names, one string per permission under category
 * headings. PermissionGroups adds arrays that bundle some categories for a single request. The
 * private constructor keeps the class from being instantiated, so it serves only as a namespace.
 */
package unnamed;

/**
 * 权限申请列表
 */
public final class Permissions {

    private Permissions() {
    }

    /**
     * 文件存储
     */
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * Paired with the read permission in STORAGE_PERMISSIONS.
     */
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Left out of STORAGE_PERMISSIONS, so it must be requested on its own.
     */
    public static final String PERMISSION_MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    /**
     * 位置
     */
    public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    /**
     * Part of LOCATION_PERMISSIONS, so requesting that group asks for background access as well.
     */
    public static final String PERMISSION_ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    /**
     * 日历
     */
    public static final String PERMISSION_READ_CALENDAR = "android.permission.READ_CALENDAR";
    /**
     * Both calendar constants make up CALENDAR_PERMISSIONS.
     */
    public static final String PERMISSION_WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";

    /**
     * 联系人
     */
    public static final String PERMISSION_GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    /**
     * Together with GET_ACCOUNTS above, the contacts constants form CONTACTS_PERMISSIONS, where
     * GET_ACCOUNTS comes last.
     */
    public static final String PERMISSION_READ_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String PERMISSION_WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";

    /**
     * 短信
     */
    public static final String PERMISSION_SEND_SMS = "android.permission.SEND_SMS";
    /**
     * No group array covers the SMS constants, so callers must list each one they need.
     */
    public static final String PERMISSION_RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    public static final String PERMISSION_READ_SMS = "android.permission.READ_SMS";
    public static final String PERMISSION_RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";
    public static final String PERMISSION_RECEIVE_MMS = "android.permission.RECEIVE_MMS";

    /**
     * 电话
     */
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    /**
     * The phone constants likewise have no group array.
     */
    public static final String PERMISSION_READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";
    public static final String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String PERMISSION_READ_CALL_LOG = "android.permission.READ_CALL_LOG";
    public static final String PERMISSION_WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
    /**
     * Its prefix differs from every other constant here, all of which start with
     * android.permission.
     */
    public static final String PERMISSION_ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";
    public static final String PERMISSION_USE_SIP = "android.permission.USE_SIP";
    public static final String PERMISSION_PROCESS_OUTGOING_CALLS = "android.permission.PROCESS_OUTGOING_CALLS";
    public static final String PERMISSION_ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";

    /**
     * 相机
     */
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";

    /**
     * 传感器
     */
    public static final String PERMISSION_BODY_SENSORS = "android.permission.BODY_SENSORS";
    /**
     * Grouped with BODY_SENSORS in SENSORS_PERMISSIONS.
     */
    public static final String PERMISSION_ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION";

    /**
     * 麦克风
     */
    public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    /**
     * 安装应用程序
     */
    public static final String PERMISSION_REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";

    /**
     * 应用上层显示
     */
    public static final String PERMISSION_SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";

    /**
     * Sits outside the commented categories and belongs to no group.
     */
    public static final String PERMISSION_ACCEPT_HANDOVER = "android.permission.ACCEPT_HANDOVER";

    /**
     * 通知
     */
    public static final String PERMISSION_NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";

    /**
     * 修改设置
     */
    public static final String PERMISSION_WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";

    /**
     * Also outside the categories and groups; the storage group does not include it.
     */
    public static final String PERMISSION_ACCESS_MEDIA_LOCATION = "android.permission.ACCESS_MEDIA_LOCATION";

    /**
     * 权限集合
     */
    public static final class PermissionGroups {
        /**
         * The group arrays repeat the string literals instead of referring to the constants above,
         * so changing a constant leaves the groups unchanged.
         */
        public static final String[] STORAGE_PERMISSIONS = new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };

        /**
         * Fine, coarse and background location, in that order.
         */
        public static final String[] LOCATION_PERMISSIONS = new String[]{
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION"
        };

        public static final String[] CALENDAR_PERMISSIONS = new String[]{
                "android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR"
        };

        /**
         * The order here differs from the constant declarations: read, write, then GET_ACCOUNTS.
         */
        public static final String[] CONTACTS_PERMISSIONS = new String[]{
                "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS",
                "android.permission.GET_ACCOUNTS"
        };

        /**
         * Activity recognition is requested together with body sensors.
         */
        public static final String[] SENSORS_PERMISSIONS = new String[]{
                "android.permission.BODY_SENSORS",
                "android.permission.ACTIVITY_RECOGNITION"
        };
    }
}
