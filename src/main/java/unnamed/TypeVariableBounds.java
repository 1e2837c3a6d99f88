/*
 * Represents a dotted name backed only by its string, with the empty string as the root. The short
 * name and parent are worked out from the last dot on first use and then cached. Names made by
 * child or topLevel get both parts preset. The safe FqName form is built once and cached. Null
 * arguments and null results are reported through throwDescriptiveException by numeric code, and
 * each code selects the message and the exception type.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.ArraysKt___ArraysKt;

import org.jetbrains.annotations.NotNull;

/**
 * A dotted name whose short name and parent are split off lazily. Two instances are equal if
 * their string forms are equal.
 */
public final class TypeVariableBounds {
    /**
     * Special name that stands in for the empty root in toString and shortNameOrSpecial.
     */
    private static final ArgumentName ROOT = ArgumentName.special("<root>");
    /**
     * The dot is escaped because split takes a regex, and a bare "." would match every character.
     */
    private static final Pattern DOT = Pattern.compile("\\.");

    /**
     * Turns one split segment into an identifier name for pathSegments.
     */
    private static final Callback2<String, ArgumentName> SEGMENT_MAPPER =
            new Callback2<String, ArgumentName>() {
                @Override
                public ArgumentName invoke(String segment) {
                    return ArgumentName.identifier(segment);
                }
            };

    @NotNull
    private final String fqName;

    /**
     * The three transient fields are caches left out of serialization; shortName and parent are
     * refilled lazily by computeParts, and safeFqName by toSafe.
     */
    private transient ArgumentName shortName;
    private transient TypeVariableBounds parent;
    private transient FqName safeFqName;

    /**
     * Only the string is stored here; the parts stay null until shortName() or parent() first
     * needs them.
     */
    public TypeVariableBounds(@NotNull String fqName) {
        if (fqName == null) {
            throwDescriptiveException(2);
        }
        this.fqName = fqName;
    }

    /**
     * Supplying the safe form up front makes isSafe true and lets toSafe return it without
     * building a new one.
     */
    public TypeVariableBounds(@NotNull String fqName, @NotNull FqName safe) {
        if (fqName == null) {
            throwDescriptiveException(0);
        }
        if (safe == null) {
            throwDescriptiveException(1);
        }
        this.fqName = fqName;
        this.safeFqName = safe;
    }

    /**
     * Used by child and topLevel to preset parent and short name, so computeParts never runs for
     * these instances.
     */
    private TypeVariableBounds(@NotNull String fqName, TypeVariableBounds parent, ArgumentName shortName) {
        if (fqName == null) {
            throwDescriptiveException(3);
        }
        this.fqName = fqName;
        this.parent = parent;
        this.shortName = shortName;
    }

    /**
     * Splits at the last dot: "a.b.c" gives short name "c" and a new parent "a.b", whose own parts
     * stay lazy. A name without a dot gets the root as parent. Callers reject the root before
     * calling this.
     */
    private void computeParts() {
        int separatorIndex = fqName.lastIndexOf('.');
        if (separatorIndex >= 0) {
            shortName =
                    ArgumentName.identifier(fqName.substring(separatorIndex + 1));
            parent = new TypeVariableBounds(fqName.substring(0, separatorIndex));
        } else {
            shortName = ArgumentName.identifier(fqName);
            parent = FqName.ROOT.toUnsafe();
        }
    }

    @NotNull
    public static TypeVariableBounds topLevel(@NotNull ArgumentName shortName) {
        if (shortName == null) {
            throwDescriptiveException(16);
        }
        return new TypeVariableBounds(shortName.asString(), FqName.ROOT.toUnsafe(), shortName);
    }

    @NotNull
    public ArgumentName shortName() {
        ArgumentName shortName = this.shortName;
        if (shortName != null) {
            if (shortName == null) {
                throwDescriptiveException(10);
            }
            return shortName;
        }
        // The root has no short name, so it fails with an IllegalStateException instead of
        // splitting the empty string.
        if (isRoot()) {
            throw new IllegalStateException("root");
        }
        computeParts();
        ArgumentName computedShortName = this.shortName;
        if (computedShortName == null) {
            throwDescriptiveException(11);
        }
        return computedShortName;
    }

    @NotNull
    public String asString() {
        String fqName = this.fqName;
        if (fqName == null) {
            throwDescriptiveException(4);
        }
        return fqName;
    }

    @NotNull
    public TypeVariableBounds child(@NotNull ArgumentName name) {
        if (name == null) {
            throwDescriptiveException(9);
        }
        // At the root the child is just the name, which avoids a leading dot: root plus "x" gives
        // "x", and "a" plus "b" gives "a.b".
        String newFqName = isRoot() ? name.asString() : fqName + "." + name.asString();
        return new TypeVariableBounds(newFqName, this, name);
    }

    public boolean isSafe() {
        // Names containing '<', as special names do, count as unsafe unless a safe form was
        // supplied or already cached.
        return safeFqName != null || asString().indexOf('<') < 0;
    }

    public boolean isRoot() {
        return fqName.isEmpty();
    }

    @NotNull
    public TypeVariableBounds parent() {
        TypeVariableBounds parent = this.parent;
        if (parent != null) {
            if (parent == null) {
                throwDescriptiveException(7);
            }
            return parent;
        }
        // Same lazy pattern as shortName(): the root has no parent, and any other name fills both
        // parts at once.
        if (isRoot()) {
            throw new IllegalStateException("root");
        }
        computeParts();
        TypeVariableBounds computedParent = this.parent;
        if (computedParent == null) {
            throwDescriptiveException(8);
        }
        return computedParent;
    }

    @NotNull
    public List<ArgumentName> pathSegments() {
        // The root yields an empty list; "a.b" is split into the segments "a" and "b", which are
        // passed with SEGMENT_MAPPER to turn each into an identifier.
        List<ArgumentName> separate = isRoot()
                ? Collections.<ArgumentName>emptyList()
                : ArraysKt___ArraysKt.oO00ooO0(DOT.split(fqName), SEGMENT_MAPPER);
        if (separate == null) {
            throwDescriptiveException(14);
        }
        return separate;
    }

    @NotNull
    public ArgumentName shortNameOrSpecial() {
        // Unlike shortName(), the root does not throw here; it yields the special ROOT name.
        if (isRoot()) {
            ArgumentName root = ROOT;
            if (root == null) {
                throwDescriptiveException(12);
            }
            return root;
        }
        ArgumentName name = shortName();
        if (name == null) {
            throwDescriptiveException(13);
        }
        return name;
    }

    public boolean startsWith(@NotNull ArgumentName segment) {
        if (segment == null) {
            throwDescriptiveException(15);
        }
        if (isRoot()) {
            return false;
        }
        // Compares the given name with the first segment, up to its length: for "foo.bar" endIndex
        // is 3, so "foo" matches. For a name without a dot, the whole string's length is used.
        int endIndex = fqName.indexOf('.');
        return fqName.regionMatches(0, segment.asString(), 0,
                endIndex == -1 ? fqName.length() : endIndex);
    }

    @NotNull
    public FqName toSafe() {
        FqName safe = safeFqName;
        if (safe != null) {
            if (safe == null) {
                throwDescriptiveException(5);
            }
            return safe;
        }
        // Built from this instance only once; later calls return the cached object.
        FqName safe1 = new FqName(this);
        safeFqName = safe1;
        if (safe1 == null) {
            throwDescriptiveException(6);
        }
        return safe1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TypeVariableBounds)) return false;

        TypeVariableBounds fqName = (TypeVariableBounds) o;

        // Only the string is compared, so a name built via child equals one parsed from the same
        // string, whatever their caches hold. hashCode uses the same string to stay consistent.
        if (!this.fqName.equals(fqName.fqName)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return fqName.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // The empty root is printed as ROOT's string rather than as nothing.
        String string = isRoot() ? ROOT.asString() : fqName;
        if (string == null) {
            throwDescriptiveException(17);
        }
        return string;
    }

    // Reports a violated @NotNull contract for an argument or a return value.
    private static void throwDescriptiveException(int i) {
        String format;
        int i2;
        // Codes 4–8, 10–14 and 17 come from methods returning null and use the two-slot return
        // message. Every other code is a null argument and uses the three-slot argument message.
        switch (i) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 17:
                format = "@NotNull method %s.%s must not return null";
                break;
            default:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
        }
        // The array length matches the number of %s slots in the chosen format.
        switch (i) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 17:
                i2 = 2;
                break;
            default:
                i2 = 3;
                break;
        }
        Object[] objArr = new Object[i2];
        // Slot 0 holds the parameter name for argument codes and the class path for return codes.
        // Codes 0, 2 and 3 fall to "fqName".
        switch (i) {
            case 1:
                objArr[0] = "safe";
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 17:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/name/FqNameUnsafe";
                break;
            case 9:
                objArr[0] = "name";
                break;
            case 15:
                objArr[0] = "segment";
                break;
            case 16:
                objArr[0] = "shortName";
                break;
            default:
                objArr[0] = "fqName";
                break;
        }
        // Slot 1 holds the method name for return codes, for example 4 for asString, and the class
        // path for argument codes.
        switch (i) {
            case 4:
                objArr[1] = "asString";
                break;
            case 5:
            case 6:
                objArr[1] = "toSafe";
                break;
            case 7:
            case 8:
                objArr[1] = "parent";
                break;
            case 10:
            case 11:
                objArr[1] = "shortName";
                break;
            case 12:
            case 13:
                objArr[1] = "shortNameOrSpecial";
                break;
            case 14:
                objArr[1] = "pathSegments";
                break;
            case 17:
                objArr[1] = "toString";
                break;
            default:
                objArr[1] = "kotlin/reflect/jvm/internal/impl/name/FqNameUnsafe";
                break;
        }
        // Only argument codes fill slot 2 with the method. Constructor codes 0–3 get "<init>", and
        // return codes stop after two slots. For example, code 9 reports parameter 'name' of
        // child.
        switch (i) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 17:
                break;
            case 9:
                objArr[2] = "child";
                break;
            case 15:
                objArr[2] = "startsWith";
                break;
            case 16:
                objArr[2] = "topLevel";
                break;
            default:
                objArr[2] = "<init>";
                break;
        }
        String format2 = String.format(format, objArr);
        // Null results throw IllegalStateException and null arguments throw
        // IllegalArgumentException.
        switch (i) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 17:
                throw new IllegalStateException(format2);
            default:
                throw new IllegalArgumentException(format2);
        }
    }
}
