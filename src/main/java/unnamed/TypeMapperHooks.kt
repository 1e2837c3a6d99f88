/*
 * Declares hooks a type mapper consults per class descriptor or Kotlin type; getTypeName and
 * preprocessType default to null, shouldPreprocess to true, and the rest must be implemented.
 */
package unnamed

interface TypeMapperHooks<out T> {
    fun getClassInternalName(classDescriptor: ClassDescriptor): T?
    fun getTypeName(classDescriptor: ClassDescriptor): String? = null
    fun getSerializedName(classDescriptor: ClassDescriptor): String?
    fun preprocessType(kotlinType: KotlinType): KotlinType? = null
    fun addPredefinedType(kotlinType: KotlinType, classDescriptor: ClassDescriptor)
    fun shouldPreprocess() = true
    fun commonSupertype(types: Collection<@JvmSuppressWildcards KotlinType>): KotlinType
}
