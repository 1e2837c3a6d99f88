/*
 * Parent descriptor that can also supply its non-null TypeSystemElement.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 获取对应描述的类型系统
 */
public interface ModuleHolder extends ParentDescriptor {
    @NotNull
    TypeSystemElement getTypeSystem();
}
