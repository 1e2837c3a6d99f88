/*
 * Descriptor that also supplies a non-null FqName, Payload and Kotlin reflection MemberScope to
 * its callers.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;

public interface ClassDescriptorOwner extends DeclarationDescriptor {

    @NotNull
    FqName getReturnType();

    @NotNull
    Payload getDescriptor();

    @NotNull
    MemberScope getMemberScope();
}
