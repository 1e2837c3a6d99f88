package unnamed;

/**
 * <pre>
 *     desc   : Key常量
 * </pre>
 */
public class ForegroundKeys {

    //是否在前台
    public static final String IS_FOREGROUND_KEY = "is_foreground";

}
