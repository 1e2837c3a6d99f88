/*
 * Exposes the fully qualified name kotlin.suspend as a shared static FqName constant.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class SuspendNames {
   @JvmField
   @NotNull
   public static final FqName suspendFqName = new FqName("kotlin.suspend");
}
