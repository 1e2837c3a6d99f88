/*
 * Describes a function declaration: its dispatch and extension receivers, its value and type
 * parameters, its return type, which may be null, and the descriptors it overrides. It also offers
 * copying and per-key user data, where the UserDataKey type fixes the type of the value returned.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FunctionDescriptor extends NotNullCardProvider, Annotated, Declaration<FunctionDescriptor> {
   @Nullable
   AnnotationsOwnerInfo getDispatchReceiverParameter();

   @Nullable
   AnnotationsOwnerInfo getExtensionReceiverParameter();

   @NotNull
   List<ValueParameterDescriptor> getValueParameters();

   @Nullable
   KotlinType getReturnType();

   @NotNull
   List<TypeParameterDescriptor> getTypeParameters();

   @NotNull
   FunctionDescriptor copy();

   @NotNull
   Collection<? extends FunctionDescriptor> getOverriddenDescriptors();

   boolean hasStableParameterNames();

   @Nullable
   <V> V getUserData(UserDataKey<V> key);

   interface UserDataKey<V> {
   }
}
