/*
 * Holds a version as integer parts, reading the first three as major, minor and patch and filling
 * any missing one with -1. It compares versions part by part, and subclasses supply the numbers
 * through the vararg constructor.
 */
package unnamed

abstract class Version public constructor(vararg numbers: Int, ) {

    private val numbers: IntArray = numbers

    /**
     * Output stops at the first -1, so 1, 2, -1, 4 prints "1.2", and an empty list or one with a
     * leading -1 prints "unknown".
     */
    override fun toString(): kotlin.String {
        val version: List<kotlin.Int> = getNumbers().takeWhile({ it: kotlin.Int -> it != -1 })
        return if (version.isEmpty()) "unknown" else version.joinToString(".")
    }

    private val major: kotlin.Int

    public fun getMajor(): kotlin.Int {
        return this.major
    }

    private val minor: kotlin.Int

    public fun getMinor(): kotlin.Int {
        return this.minor
    }

    private val patch: kotlin.Int

    private val extraNumbers: kotlin.collections.List<kotlin.Int>

    /**
     * Compares major, then minor, then patch. 1.4.0 is at least 1.3.9, while Version(1), whose
     * minor is -1, is not at least 1.0.0.
     */
    public fun isAtLeast(major: kotlin.Int, minor: kotlin.Int, patch: kotlin.Int): kotlin.Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    public fun isAtLeast(version: Version): kotlin.Boolean {
        return isAtLeast(major = version.major, minor = version.minor, patch = version.patch)
    }

    /**
     * For major 0 the minors must match exactly, so 0.3 does not fit 0.4. Otherwise the majors
     * must match and ours may have a higher minor, so 1.3 fits 1.5.
     */
    public fun isCompatibleWith(ourVersion: Version): kotlin.Boolean {
        return when {
            major == 0 -> {
                ourVersion.major == 0 &&
                        minor == ourVersion.minor
            }
            else -> {
                major == ourVersion.major &&
                        minor <= ourVersion.minor
            }
        }
    }

    public fun isAtMost(major: kotlin.Int, minor: kotlin.Int, patch: kotlin.Int): kotlin.Boolean {
        if (this.major < major) return true
        if (this.major > major) return false
        if (this.minor < minor) return true
        if (this.minor > minor) return false
        return this.patch <= patch
    }

    public fun getNumbers(): IntArray {
        return this.numbers
    }

    override fun equals(other: Any?): kotlin.Boolean {
        // Comparing exact classes means instances of different subclasses are never equal, even
        // with the same numbers.
        if (other == null || this.javaClass != other.javaClass)
            return false

        return major == (other as Version).major &&
                minor == other.minor &&
                patch == other.patch &&
                extraNumbers == other.extraNumbers
    }

    override fun hashCode(): kotlin.Int {
        var result: kotlin.Int = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    public companion object {
    }

    init {
        major = numbers.getOrNull(0) ?: -1
        minor = numbers.getOrNull(1) ?: -1
        patch = numbers.getOrNull(2) ?: -1
        extraNumbers = if (numbers.size > 3) numbers.asList().subList(3, numbers.size).toList() else emptyList()
    }
}
