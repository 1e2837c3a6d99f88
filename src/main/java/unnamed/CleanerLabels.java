/*
 * Maps feature tags to Chinese display labels, building the map the first time a label is asked
 * for. The tag strings are public, static and not final, so a tag reassigned after the map is
 * built no longer finds its label.
 */
package unnamed;

import java.util.HashMap;

public class CleanerLabels {
    public static String cleanTag = "clean";
    public static String appTag = "app";
    public static String boostTag = "boost";
    public static String wxCleanTag = "wx_clean";
    public static String photoTag = "phto";
    public static String notifyTag = "notify";
    public static String secretTag = "secret";
    public static String coolTag = "cool";
    public static String gameTag = "game";
    public static String homeListTag = "home_list";
    public static String homeTitleBarTag = "home_titlebara";

    /**
     * Stays null until the first getLabel call, which fills it once through initLabels.
     */
    private static HashMap<String, String> labelMap = null;

    private static void initLabels() {
        labelMap = new HashMap<>();
        // Keys are read from the tag fields at the moment the map is built, not looked up again
        // later.
        labelMap.put(cleanTag, "垃圾清理");
        labelMap.put(boostTag, "手机加速");
        labelMap.put(wxCleanTag, "微信专清");
        labelMap.put(appTag, "应用管理");
        labelMap.put(photoTag, "相册瘦身");
        labelMap.put(notifyTag, "通知栏管理");
        labelMap.put(secretTag, "应用锁");
        labelMap.put(coolTag, "CPU温度");
        labelMap.put(gameTag, "游戏加速器");
        labelMap.put(homeListTag, "首页列表功能受损");
        labelMap.put(homeTitleBarTag, "首页顶部栏警示标志");
    }

    // 首次调用时才构建映射表
    public static String getLabel(String tag) {
        if (labelMap == null) {
            initLabels();
        }
        // A tag with no entry, including null, returns null because HashMap.get finds nothing for
        // it.
        return labelMap.get(tag);
    }
}
