/*
 * Declares a loader that returns annotations for Kotlin metadata protobuf elements. These elements
 * are classes, functions, types, type parameters, enum entries, value parameters, properties with
 * their backing and delegate fields, and packages. Most methods take a ClassContainer together
 * with the proto element. The type and type-parameter methods take a StringResolver instead.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnnotationLoader<A, C> {
    @NotNull
    List<A> loadClassAnnotations(@NotNull ClassContainer container, @NotNull ProtoMessage proto, @NotNull AnnotatedCallableKind kind);

    @NotNull
    List<A> loadFunctionAnnotations(@NotNull ClassContainer container, @NotNull ProtoMessage proto, @NotNull AnnotatedCallableKind kind);

    @NotNull
    List<A> loadTypeAnnotations(@NotNull ProtoBuf.Type proto, @NotNull StringResolver nameResolver);

    @NotNull
    List<A> loadTypeParameterAnnotations(@NotNull ProtoBuf.TypeParameter proto, @NotNull StringResolver nameResolver);

    @NotNull
    List<A> loadEnumEntryAnnotations(@NotNull ClassContainer container, @NotNull ProtoBuf.EnumEntry proto);

    /**
     * Takes both the owning callable's proto with its kind and the parameter's index i alongside
     * the ValueParameter proto.
     */
    @NotNull
    List<A> loadValueParameterAnnotations(@NotNull ClassContainer container, @NotNull ProtoMessage proto, @NotNull AnnotatedCallableKind kind, int i, @NotNull ProtoBuf.ValueParameter valueParameter);

    @NotNull
    List<A> loadPropertyAnnotations(@NotNull ClassContainer container, @NotNull ProtoBuf.Property proto);

    /**
     * The only method that returns a single nullable C instead of a list, and it also needs the
     * property's KotlinType.
     */
    @Nullable
    C loadDelegateFieldAnnotations(@NotNull ClassContainer container, @NotNull ProtoBuf.Property proto, @NotNull KotlinType nullableType);

    @NotNull
    List<A> loadBackingFieldAnnotations(@NotNull ClassContainer container, @NotNull ProtoBuf.Property proto);

    @NotNull
    List<A> loadPackageAnnotations(@NotNull ClassContainer.PackageKind packageKind);
}
