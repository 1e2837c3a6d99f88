/*
 * Groups string keys, each produced by EncodedStrings.decode rather than written as a literal.
 * Interface fields are implicitly public static final, and because their values come from a method
 * call they are not compile-time constants: each is computed when its interface is first
 * initialized, and callers read the field at run time instead of having it inlined.
 */
package unnamed;

public interface StringConstants {
    String keyPrimary         = EncodedStrings.decode("");
    String keySecondary       = EncodedStrings.decode("");

    /**
     * Nested interfaces are initialized separately, so reading a key here does not decode the
     * top-level keys, and the reverse holds as well.
     */
    interface ExtraKeys {
        String keyExtra         = EncodedStrings.decode("");
    }

    interface EventKeys {
        /**
         * The twenty-nine event keys are independent constants; nothing links one to another
         * beyond their numbered names.
         */
        String eventKey01             = EncodedStrings.decode("");
        String eventKey02             = EncodedStrings.decode("");
        String eventKey03             = EncodedStrings.decode("");
        String eventKey04             = EncodedStrings.decode("");
        String eventKey05             = EncodedStrings.decode("");
        String eventKey06             = EncodedStrings.decode("");
        String eventKey07             = EncodedStrings.decode("");
        String eventKey08             = EncodedStrings.decode("");
        String eventKey09             = EncodedStrings.decode("");
        String eventKey10             = EncodedStrings.decode("");
        String eventKey11             = EncodedStrings.decode("");
        String eventKey12             = EncodedStrings.decode("");
        String eventKey13             = EncodedStrings.decode("");
        String eventKey14             = EncodedStrings.decode("");
        String eventKey15             = EncodedStrings.decode("");
        String eventKey16             = EncodedStrings.decode("");
        String eventKey17             = EncodedStrings.decode("");
        String eventKey18             = EncodedStrings.decode("");
        String eventKey19             = EncodedStrings.decode("");
        String eventKey20             = EncodedStrings.decode("");
        String eventKey21             = EncodedStrings.decode("");
        String eventKey22             = EncodedStrings.decode("");
        String eventKey23             = EncodedStrings.decode("");
        String eventKey24             = EncodedStrings.decode("");
        String eventKey25             = EncodedStrings.decode("");
        String eventKey26             = EncodedStrings.decode("");
        String eventKey27             = EncodedStrings.decode("");
        String eventKey28             = EncodedStrings.decode("");
        String eventKey29             = EncodedStrings.decode("");
    }
}
