/*
 * Describes a callable declaration that can be rewritten under a type substitution, and narrows
 * the inherited return type and type parameters to non-null results.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubstitutableFunction extends CallableDescriptor {
   @NotNull
   ChildContainer getOriginalDescriptor();

   /**
    * May return null, so callers must check the result before using it.
    */
   @Nullable
   SubstitutableFunction substitute(@NotNull TypeSubstitutor substitutor);

   boolean isSuspendFunction();

   @NotNull
   @Override
   KotlinType getReturnType();

   @NotNull
   @Override
   List<TypeParameterDescriptor> getTypeParameters();

   @NotNull
   ClassDescriptor getExtensionReceiver();
}
