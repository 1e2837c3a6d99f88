/*
 * Single-operation contract that maps a non-null Payload to another Payload.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Transformer3 {

    /**
     * 处理传入的事件，结果可能为null
     */
    @Nullable
    Payload transform(@NotNull Payload payload);


}
