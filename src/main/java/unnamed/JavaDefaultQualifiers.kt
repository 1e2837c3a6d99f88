/*
 * Pairs a nullability qualifier with the annotation targets it applies to. The type-parameter flag
 * defaults to true only for NOT_NULL.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

internal data class JavaDefaultQualifiers(
    val nullabilityQualifier: NullabilityQualifierHolder,
    val qualifierApplicabilityTypes: Collection<AnnotationQualifierApplicabilityType>,
    val affectsTypeParameterBasedTypes: Boolean = nullabilityQualifier.getNullabilityQualifier() === NullabilityQualifier.NOT_NULL,
) {
    /**
     * An explicit false for the flag wins here even when the qualifier is NOT_NULL.
     */
    val isNotNullAndAffectsTypeParameters: Boolean
        get() = nullabilityQualifier.getNullabilityQualifier() === NullabilityQualifier.NOT_NULL && affectsTypeParameterBasedTypes
}
