/*
 * Declares a scanning on/off flag with a setter and getter, plus access to the scan's ConfigState.
 */
package unnamed;

/**
 * 描述：扫描控制器
 */
public interface ScanController {

    void setScanning(boolean scanning);

    boolean isScanning();
    ConfigState getScanTask();

}
