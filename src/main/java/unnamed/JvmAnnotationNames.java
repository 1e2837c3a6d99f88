/*
 * Constant table of fully qualified annotation and package names, held as FqName values and built
 * once when the class loads. The code compares against these names rather than against loaded
 * classes.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

public final class JvmAnnotationNames {

    public static final FqName METADATA_CLASS_ID = new FqName("kotlin.Metadata");
    /**
     * The Metadata class name goes through ClassIdMapper to get its internal name, which is then
     * wrapped as a JVM type descriptor "L" + name + ";". An internal name a/B would give La/B;.
     * The line depends on METADATA_CLASS_ID above it, so the order of the two fields must stay.
     */
    public static final String METADATA_DESCRIPTOR = "L" + ClassIdMapper.toClassId(METADATA_CLASS_ID).getInternalName() + ";";

    /**
     * Annotation argument name "value", built through ArgumentName.identifier.
     */
    public static final ArgumentName VALUE_NAME = ArgumentName.identifier("value");

    /**
     * These four names come from the runtime's own java.lang annotation classes through
     * getCanonicalName, rather than from literals.
     */
    public static final FqName TARGET_CLASS_ID = new FqName(Target.class.getCanonicalName());
    public static final FqName RETENTION_CLASS_ID = new FqName(Retention.class.getCanonicalName());
    public static final FqName DEPRECATED_CLASS_ID = new FqName(Deprecated.class.getCanonicalName());
    public static final FqName DOCUMENTED_CLASS_ID = new FqName(Documented.class.getCanonicalName());

    /**
     * Repeatable is spelled as a literal string, unlike the four names taken from class objects
     * above.
     */
    public static final FqName REPEATABLE_CLASS_ID = new FqName("java.lang.annotation.Repeatable");

    public static final FqName NOT_NULL_CLASS_ID = new FqName("org.jetbrains.annotations.NotNull");
    public static final FqName NULLABLE_CLASS_ID = new FqName("org.jetbrains.annotations.Nullable");
    public static final FqName MUTABLE_CLASS_ID = new FqName("org.jetbrains.annotations.Mutable");
    public static final FqName READ_ONLY_CLASS_ID = new FqName("org.jetbrains.annotations.ReadOnly");
    public static final FqName JVM_READ_ONLY_CLASS_ID = new FqName("kotlin.annotations.jvm.ReadOnly");
    public static final FqName JVM_MUTABLE_CLASS_ID = new FqName("kotlin.annotations.jvm.Mutable");
    public static final FqName PURELY_IMPLEMENTS_CLASS_ID = new FqName("kotlin.jvm.PurelyImplements");

    /**
     * A package name, not an annotation. The two names after it lie inside this package.
     */
    public static final FqName JVM_INTERNAL_PACKAGE = new FqName("kotlin.jvm.internal");
    public static final FqName ENHANCED_NULLABILITY_CLASS_ID = new FqName("kotlin.jvm.internal.EnhancedNullability");
    public static final FqName ENHANCED_MUTABILITY_CLASS_ID = new FqName("kotlin.jvm.internal.EnhancedMutability");
}
