/*
 * Collects JVM method signatures and their type qualifiers into one map through nested builders. A
 * ClassSignatureBuilder fixes the class name. addMethod runs a configuration block on a fresh
 * FunctionSignatureBuilder and stores what its build returns.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

class SignatureMapBuilder  {

    /**
     * Keyed by the full signature string, so adding the same method twice keeps only the last
     * entry.
     */
    val methods = mutableMapOf<String, MethodSignature>()

    inner class ClassSignatureBuilder(val className: String) {

        fun addMethod(name: String, block: FunctionSignatureBuilder.() -> Unit) {
            val functionSignatureBuilder = FunctionSignatureBuilder(name)
            block.invoke(functionSignatureBuilder)
            val pair = functionSignatureBuilder.build()
            methods[pair.first] = pair.second
        }

        inner class FunctionSignatureBuilder(val functionName: String) {

            private val parameters = mutableListOf<Pair<String, QualifierMapHolder?>>()
            /**
             * Stays void with no qualifiers unless a return setter is called.
             */
            private var returnType: Pair<String, QualifierMapHolder?> = "V" to null

            fun addParameter(type: String, vararg qualifiers: JavaTypeQualifiers) {
                // Qualifiers are keyed by their position in the call; with none, the parameter's
                // holder is null, whereas setReturnType always creates a holder, even an empty
                // one.
                parameters.add(type to if (qualifiers.isNotEmpty()) qualifiers.withIndex().associate {
                    it.index to it.value
                }.run { QualifierMapHolder(this) } else null)
            }

            fun setReturnPrimitive(type: JvmPrimitiveType) {
                returnType = type.desc to null
            }

            fun setReturnType(type: String, vararg qualifiers: JavaTypeQualifiers) {
                returnType = type to qualifiers.withIndex().associate {
                    it.index to it.value
                }.run { QualifierMapHolder(this) }
            }

            fun build(): Pair<String, MethodSignature> {
                val signature =
                    SignatureBuildingComponents.signature(className, SignatureBuildingComponents.jvmDescriptor(
                        functionName,
                        parameters.map { it.first },
                        returnType.first
                    )
                )
                // Parameter holders keep the order of addParameter calls, matching the parameter
                // types in the descriptor.
                return signature to MethodSignature(
                    returnType.second,
                    parameters.map { it.second }
                )
            }

        }

    }

}
