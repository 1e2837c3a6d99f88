/*
 * One shared instance holding a flag that starts true and is changed only through setEnabled.
 */
package unnamed;

/**
 * 应用初始化开关：审核模式下关闭
 */
public class AppInitHelper {

    public static final AppInitHelper INSTANCE = new AppInitHelper();

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
