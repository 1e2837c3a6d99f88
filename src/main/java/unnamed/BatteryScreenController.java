/*
 * Defines what a battery screen offers its host: refresh the charge icon, level and time, toggle
 * scrolling, resume, and tear down its views.
 */
package unnamed;

public interface BatteryScreenController {

    /**
     * 更新充电图标
     */
    void updateChargeIcon();

    /**
     * 更新电量
     */
    void updateChargeLevel();

    /**
     * 更新时间
     */
    void updateTime();

    /**
     * 设置是否可以滚动
     */
    void setScrollEnable(boolean isCanScroll);

    /**
     * 页面View销毁处理
     */
    void destroy();

    /**
     * 恢复页面
     */
    void resume();
}
