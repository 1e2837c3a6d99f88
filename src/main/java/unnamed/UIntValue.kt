/*
 * Represents a constant that is an unsigned Int and is kept in a signed Int.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.findClassAcrossModuleDependencies

class UIntValue(value: Int) : ConstantValue<Int>(value) {
    override fun getType(module: Payload): KotlinType {
        // Looks up the UInt class through the module and its dependencies, and falls back to an
        // error type if the class is absent.
        val uIntClassDescriptor = findClassAcrossModuleDependencies(module, BuiltInsNames.Ids.uInt)

        return uIntClassDescriptor?.defaultType ?: ErrorUtils.createErrorType("Unsigned type UInt not found")
    }

    /**
     * Renders as Kotlin source, for example 5 gives "5.toUInt()".
     */
    override fun toString(): String = "${value.toInt()}.toUInt()"
}
