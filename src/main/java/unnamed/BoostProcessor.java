package unnamed;

/**
 * 加速扫描处理器
 */
public interface BoostProcessor extends BoostScanContext {
}
