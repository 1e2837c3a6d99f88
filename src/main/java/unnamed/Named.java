/*
 * Contract for any descriptor that exposes a non-null ArgumentName as its name.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 获取描述符实体对象名称
 */
public interface Named {

      @NotNull
      ArgumentName getName();

}
