package unnamed;

/**
 * 保活定时唤醒策略（保活配置中携带，交给升级/保活模块）
 */
public class AlarmStrategy {
}
