/*
 * Holds the nullability and mutability qualifiers and not-null flags worked out for one Java type
 * use.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

class JavaTypeQualifiers(
        val nullabilityQualifier: NullabilityQualifier?,
        val mutabilityQualifier: MutabilityQualifier?,
        val isNotNull: Boolean,
        val isNotNullTypeParameter: Boolean = false
) {
    companion object {
        /**
         * Shared instance with both qualifiers null and both not-null flags false.
         */
        val DEFAULT = JavaTypeQualifiers(null, null, false)
    }
}
