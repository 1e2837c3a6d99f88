/*
 * Declares a read-only description of a class declaration: its kind, modality, visibility and
 * flags such as companion, fun, value, inline and data. It also gives related descriptors
 * (superclass, companion object, constructors, sealed subclasses) and the member scopes used to
 * look up its contents. getMemberScope takes a KotlinTypeRefiner, while the unsubstituted and
 * static scopes take no argument.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassDescriptor extends DeclarationDescriptor, ChildContainer {
   @NotNull
   ClassDescriptor copy();

   @Override
   @NotNull
   List<TypeParameterDescriptor> getChildren();

   @Override
   @NotNull
   Descriptor getSource();

   @Override
   @NotNull
   ComputedType getSettings();

   @Override
   @NotNull
   Modality getModality();

   @NotNull
   ClassKind getKind();

   boolean isCompanionObject();

   @NotNull
   AnnotationsOwnerInfo getAnnotationsOwner();

   boolean isFun();

   boolean isValue();

   boolean isInline();

   @Override
   @NotNull
   DescriptorVisibility getVisibility();

   @NotNull
   MemberScope getUnsubstitutedMemberScope();

   /**
    * This and getCompanionObjectDescriptor are the only members that may return null, so callers
    * must check their results.
    */
   @Nullable
   ClassDescriptor getSuperClassDescriptor();

   @Nullable
   SubstitutableType getCompanionObjectDescriptor();

   boolean isData();

   @NotNull
   Collection<SubstitutableType> getConstructors();

   @NotNull
   MemberScope getMemberScope(@NotNull KotlinTypeRefiner typeRefiner);

   @NotNull
   MemberScope getStaticScope();

   @NotNull
   Collection<ClassDescriptor> getSealedSubclasses();

   @NotNull
   MemberScope getUnsubstitutedInnerClassesScope();
}
