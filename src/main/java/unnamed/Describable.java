package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 此接口表明实例可描述
 */
public interface Describable {
    /**
     * @return 实例的描述文本
     */
    @NotNull
    String getDescription();
}
