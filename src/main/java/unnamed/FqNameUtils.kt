/*
 * Tests and strips package prefixes on rj3 values by comparing the strings OooO0O0() returns, and
 * checks raw strings as dotted Java names with a three-state scan.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.State

/**
 * The dot check makes a match end at a segment boundary, so "ab.c" is not under "a".
 */
private fun String.startsWithPackagePrefix(prefix: String) =
        this.startsWith(prefix) && this[prefix.length] == '.'

fun rj3.isSubpackageOf(packageName: rj3): Boolean {
    return this == packageName ||(!packageName.OooO0Oo() && this.OooO0O0().startsWithPackagePrefix(packageName.OooO0O0()))
}

fun rj3.tail(prefix: rj3): rj3 {
    if (isSubpackageOf(prefix) && !prefix.OooO0Oo()) {
        if (this == prefix) return rj3.OooO0OO
        // Drops the prefix and its dot, so "a.b.c" minus "a" gives "b.c".
        return rj3(this.OooO0O0().substring(prefix.OooO0O0().length + 1))
    }

    return this
}

fun isValidJavaFqName(fqName: String?): Boolean {
    if (fqName == null) return false
    var state: State = State.BEGINNING
    for (c in fqName) {
        when (state) {
            State.BEGINNING, State.AFTER_DOT -> {
                if (!Character.isJavaIdentifierPart(c)) return false
                state = State.MIDDLE
            }
            State.MIDDLE -> {
                if (c == '.') {
                    state = State.AFTER_DOT
                } else if (!Character.isJavaIdentifierPart(c)) return false
            }
            else -> {}
        }
    }

    // Each segment needs at least one identifier character: "a.b" passes, "a." ends after a dot,
    // and ".a" or "a..b" fail on the dot.
    return state != State.AFTER_DOT
}
