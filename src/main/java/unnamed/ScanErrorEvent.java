package unnamed;

/**
 * 扫描进程出错（EventBus 事件）
 */
public class ScanErrorEvent {
}
