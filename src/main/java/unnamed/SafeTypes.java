/*
 * getSafeType passes the type to NullableTypes.makeSafe with the fixed arguments false, 1 and
 * null, and returns its result.
 */
package unnamed;

public final class SafeTypes {
    public static final SceneConfig2 getSafeType(SceneConfig2 type) {
        return computeSafeType(type);
    }

    private static final SceneConfig2 computeSafeType(SceneConfig2 type) {
        return NullableTypes.makeSafe(type, false, 1, null);
    }
}
