package unnamed;

import android.net.wifi.ScanResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 扫描结果选择策略
 */
public interface ScanResultSelector {
    /**
     * 选择
     *
     * @param scanResults 扫描结果
     * @return 如果选择成功，则返回扫描结果。如果选择失败，则返回null
     */
    @Nullable
    ScanResult selectBest(@NonNull List<ScanResult> scanResults);
}
