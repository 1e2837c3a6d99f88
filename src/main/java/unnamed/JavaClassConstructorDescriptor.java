/*
 * Describes a Java class constructor that carries two Boolean flags, set through o0000Ooo and
 * o00000oO and read through o000000O and OoooOOo. createSubstitutedCopy builds a new instance via
 * createDescriptor and carries both flags across. enhance makes such a copy of this descriptor and
 * then fills it with new value parameters, a return type and an optional receiver. Because copying
 * reads both flags, both must be set before any copy or enhance call.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JavaClassConstructorDescriptor extends ConstructorDescriptorBase
        implements CopyableDescriptor {
    public static final boolean $assertionsDisabled$ = false;
    /**
     * This stays null until its setter runs, and the boolean getters unbox it, so reading either
     * flag first throws NullPointerException.
     */
    private Boolean o00000 = null;
    private Boolean o00000O0 = null;

    public JavaClassConstructorDescriptor(@NotNull z73 containingDeclaration, @Nullable JavaClassConstructorDescriptor paramJavaClassConstructorDescriptor, @NotNull AnnotationSet annotations, boolean paramBoolean, @NotNull CallableMemberDescriptor.Kind kind, @NotNull ReferenceBase source) {
        super(containingDeclaration, paramJavaClassConstructorDescriptor, annotations, paramBoolean, kind, source);
    }

    /**
     * Builds a DECLARATION-kind descriptor with no original, whose flags start unset.
     */
    @NotNull
    public static JavaClassConstructorDescriptor createJavaConstructor(@NotNull z73 containingDeclaration, @NotNull AnnotationSet annotations, boolean paramBoolean, @NotNull ReferenceBase source) {
        JavaClassConstructorDescriptor javaClassConstructorDescriptor = new JavaClassConstructorDescriptor(containingDeclaration, null, annotations, paramBoolean, CallableMemberDescriptor.Kind.DECLARATION, source);
        return javaClassConstructorDescriptor;
    }

    @Override
    public boolean OoooOOo() {
        return o00000O0;
    }

    @Override
    public boolean o000000O() {
        return o00000;
    }

    @Override
    public void o00000oO(boolean z) {
        o00000O0 = z;

    }

    @Override
    public void o0000Ooo(boolean z) {
        o00000 = z;
    }

    @Override
    @NotNull
    public JavaClassConstructorDescriptor createSubstitutedCopy(@NotNull Descriptor newOwner, @Nullable r83 paramFunctionDescriptor, @NotNull CallableMemberDescriptor.Kind kind, @Nullable ArgumentName paramKotlinJvmBinaryClass, @NotNull AnnotationSet annotations, @NotNull ReferenceBase source) {
        // Only DECLARATION and SYNTHESIZED kinds may be copied. Any other kind throws, with the
        // source, new owner and kind in the message.
        if (kind != CallableMemberDescriptor.Kind.DECLARATION && kind != CallableMemberDescriptor.Kind.SYNTHESIZED) {
            throw new IllegalStateException("Attempt at creating a constructor that is not a declaration: \n" + "copy from: " + this + "\n" + "newOwner: " + newOwner + "\n" + "kind: " + kind);
        }

        // newOwner must be a z73, and the original, when given, a JavaClassConstructorDescriptor,
        // or the casts throw ClassCastException.
        JavaClassConstructorDescriptor newConstructor = createDescriptor((z73) newOwner, (JavaClassConstructorDescriptor) paramFunctionDescriptor, kind, source, annotations);
        newConstructor.o0000Ooo(o000000O());
        newConstructor.o00000oO(OoooOOo());

        return newConstructor;
    }

    @NotNull
    public JavaClassConstructorDescriptor createDescriptor(@NotNull z73 newOwner, @Nullable JavaClassConstructorDescriptor paramClassConstructorDescriptor, @NotNull CallableMemberDescriptor.Kind kind, @NotNull ReferenceBase sourceElement, @NotNull AnnotationSet annotations) {
        // Passes the inherited o000000 value into the constructor's boolean slot. The flags are
        // left for the caller to copy.
        return new JavaClassConstructorDescriptor(newOwner, paramClassConstructorDescriptor, annotations, o000000, kind, sourceElement);
    }

    @Override
    @NotNull
    public JavaClassConstructorDescriptor enhance(@Nullable gq3 paramJetType, @NotNull List<ValueParamDesc> enhancedValueParametersData, @NotNull gq3 enhancedReturnType, @Nullable Pair<w73.OooO00o<?>, ?> paramJetType2) {
        // The copy keeps no original and reuses this descriptor's OooO0O0(), OooO0oo(),
        // annotations and source.
        JavaClassConstructorDescriptor enhanceConstructorDescriptor = createSubstitutedCopy(OooO0O0(), null, OooO0oo(), null, getAnnotations(), getSource());
        // A receiver parameter with default annotations is built only when paramJetType is
        // non-null. Value parameters are rebuilt from the enhanced data and bound to the copy,
        // while type parameters and visibility come from this descriptor.
        enhanceConstructorDescriptor.o000000o(paramJetType == null ? null : ReceiverParameters.create(enhanceConstructorDescriptor, paramJetType, AnnotationSet.Companion.getDefault()), Oooo000(), getTypeParameters(), ValueParameters.copyValueParameters(enhancedValueParametersData, OooO0oO(), enhanceConstructorDescriptor), enhancedReturnType, OooOOOO(), getVisibility());
        // Without the pair, the o00000O call on the copy is skipped entirely.
        if (paramJetType2 != null) {
            enhanceConstructorDescriptor.o00000O(paramJetType2.getFirst(), paramJetType2.getSecond());
        }

        return enhanceConstructorDescriptor;
    }

}
