package unnamed;

import java.util.Objects;

public final class Preconditions3 {

    private Preconditions3() {
        // Prevent instantiation.
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @param msg the message to use in the event of a null reference case
     * @throws NullPointerException if {@code reference} is null
     */
    public static void checkNotNull(Object reference, String msg) {
        Objects.requireNonNull(reference, msg);
    }
}
