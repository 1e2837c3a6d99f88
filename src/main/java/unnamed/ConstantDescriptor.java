/*
 * Read-only view of a typed item that may be a constant, exposing its const, external and
 * backing-field flags and an optional compile-time value.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ConstantDescriptor extends TypedItem {

    boolean isConst();

    boolean hasBackingField();

    @Nullable
    CompileTimeValue<?> getCompileTimeValue();

    boolean isExternal();

}
