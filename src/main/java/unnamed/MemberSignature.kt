/*
 * Wraps a JVM member signature string so that it can be used as a map key with value equality. The
 * factory methods give each member kind its own form: fields join name and descriptor with '#',
 * methods join them directly, and a parameter index is added after '@'.
 */
package unnamed

import kotlin.jvm.JvmStatic
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

class MemberSignature private constructor(val signature: String) {
    companion object {
        @JvmStatic
        fun fromNameAndDesc(name: String, desc: String): MemberSignature =
                MemberSignature("$name#$desc")

        @JvmStatic
        fun fromSignature(signature: JvmMemberSignature): MemberSignature = when (signature) {
            is JvmMemberSignature.Method -> fromNameAndDescRaw(signature.name, signature.desc)
            is JvmMemberSignature.Field -> fromNameAndDesc(signature.name, signature.desc)
        }

        @JvmStatic
        fun fromProtoSignature(
                nameResolver: StringResolver,
                signature: JvmProtoBuf.JvmMethodSignature
        ): MemberSignature =
                fromNameAndDescRaw(
                        nameResolver.getString(signature.name),
                        nameResolver.getString(signature.desc)
                )

        @JvmStatic
        fun fromNameAndDescRaw(name: String, desc: String): MemberSignature =
                MemberSignature(name + desc)

        @JvmStatic
        fun withParameterIndex(signature: MemberSignature, index: Int): MemberSignature =
                MemberSignature(signature.signature + "@" + index)
    }

    /**
     * Equality and hashing use only the signature string, so two instances built by different
     * factories match whenever their strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberSignature) return false
        val otherSignature: MemberSignature = other
        return this.signature.equals(otherSignature.signature)
    }

    override fun hashCode(): Int {
        return this.signature.hashCode()
    }

    override fun toString(): String {
        return "MemberSignature(signature=" + signature + ")"
    }
}
