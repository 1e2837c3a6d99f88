/*
 * Pairs a name with a Describable and formats both in toString.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 描述
 */
public abstract class NamedDescriptor {
    @NotNull
    private String name;

    @NotNull
    private Describable descriptor;

    @NotNull
    public String getDescription2() {
        return getDescriptor().getDescription();
    }

    @NotNull
    public Describable getDescriptor() {
        return descriptor;
    }

    @Override
    @NotNull
    public String toString() {
        String description = getDescription2();
        // The name "size" with the description "bytes" gives "size (bytes)"; an empty description
        // gives just "size".
        boolean hasDescription = description.length() > 0;
        if (hasDescription) {
            StringBuilder sb = new StringBuilder();
            sb.append(name);
            sb.append(" (");
            sb.append(description);
            sb.append(')');
            return sb.toString();
        } else {
            return name;
        }
    }
}
