/*
 * Resolves an enum constant by its exact name, throwing IllegalArgumentException when no constant
 * matches.
 */
package unnamed;

public class EnumValueParser {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object parseEnum(Class<? extends Enum<?>> clazz, String value) {
        return Enum.valueOf((Class) clazz, value);
    }
}
