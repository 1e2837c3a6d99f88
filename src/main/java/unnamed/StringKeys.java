/*
 * Groups 144 string constants into seven nested interfaces, and every value comes from a
 * StringDecoder.decode call instead of a literal. A method call is not a compile-time constant, so
 * callers cannot inline these values. Every read goes through the field and triggers
 * initialization of the nested interface that owns it. Each nested interface initializes on its
 * own and runs only its own decode calls, in declaration order. If a decode call throws, the JVM
 * raises ExceptionInInitializerError, and later reads from that same group fail with
 * NoClassDefFoundError.
 */
package unnamed;

/**
 * The outer interface declares no fields itself. Implementing it does not bring the nested
 * constants into scope, so callers qualify them, as in StringKeys.PrimaryKeys.primaryKey01, or
 * implement the nested interface directly.
 */
public interface StringKeys {

  /**
   * Twenty-five constants with two-digit numbers, 01 to 25. The first read of any one of them runs
   * all twenty-five decode calls before the value is returned.
   */
  interface PrimaryKeys {
    /**
     * Interface fields are implicitly public static final, so this is assigned exactly once. JVM
     * class initialization is synchronized, so threads racing on a first read wait for the whole
     * group to finish and then see the same values.
     */
    String primaryKey01 = StringDecoder.decode("");
    String primaryKey02 = StringDecoder.decode("");
    String primaryKey03 = StringDecoder.decode("");
    String primaryKey04 = StringDecoder.decode("");
    String primaryKey05 = StringDecoder.decode("");
    String primaryKey06 = StringDecoder.decode("");
    String primaryKey07 = StringDecoder.decode("");
    String primaryKey08 = StringDecoder.decode("");
    String primaryKey09 = StringDecoder.decode("");
    String primaryKey10 = StringDecoder.decode("");
    String primaryKey11 = StringDecoder.decode("");
    String primaryKey12 = StringDecoder.decode("");
    String primaryKey13 = StringDecoder.decode("");
    String primaryKey14 = StringDecoder.decode("");
    String primaryKey15 = StringDecoder.decode("");
    String primaryKey16 = StringDecoder.decode("");
    String primaryKey17 = StringDecoder.decode("");
    String primaryKey18 = StringDecoder.decode("");
    String primaryKey19 = StringDecoder.decode("");
    String primaryKey20 = StringDecoder.decode("");
    String primaryKey21 = StringDecoder.decode("");
    String primaryKey22 = StringDecoder.decode("");
    String primaryKey23 = StringDecoder.decode("");
    String primaryKey24 = StringDecoder.decode("");
    /**
     * Callers compiled against this field read it at run time instead of holding a copied literal.
     * A changed decode argument therefore takes effect without recompiling those callers.
     */
    String primaryKey25 = StringDecoder.decode("");
  }

  /**
   * Twenty-two constants numbered 01 to 22. This group initializes separately from PrimaryKeys, so
   * reading a secondary key never runs the primary decode calls, and a decode failure here does
   * not break PrimaryKeys.
   */
  interface SecondaryKeys {
    String secondaryKey01 = StringDecoder.decode("");
    String secondaryKey02 = StringDecoder.decode("");
    String secondaryKey03 = StringDecoder.decode("");
    String secondaryKey04 = StringDecoder.decode("");
    String secondaryKey05 = StringDecoder.decode("");
    String secondaryKey06 = StringDecoder.decode("");
    String secondaryKey07 = StringDecoder.decode("");
    String secondaryKey08 = StringDecoder.decode("");
    String secondaryKey09 = StringDecoder.decode("");
    String secondaryKey10 = StringDecoder.decode("");
    String secondaryKey11 = StringDecoder.decode("");
    String secondaryKey12 = StringDecoder.decode("");
    String secondaryKey13 = StringDecoder.decode("");
    String secondaryKey14 = StringDecoder.decode("");
    String secondaryKey15 = StringDecoder.decode("");
    String secondaryKey16 = StringDecoder.decode("");
    String secondaryKey17 = StringDecoder.decode("");
    String secondaryKey18 = StringDecoder.decode("");
    String secondaryKey19 = StringDecoder.decode("");
    String secondaryKey20 = StringDecoder.decode("");
    String secondaryKey21 = StringDecoder.decode("");
    /**
     * Adding, removing or moving a field in this group only changes which decode calls run when
     * SecondaryKeys is first touched; other groups are unaffected.
     */
    String secondaryKey22 = StringDecoder.decode("");
  }

  /**
   * The largest group: eighty-four constants with three-digit numbers, 001 to 084. Its first read
   * runs eighty-four decode calls in a row, so the first caller to touch TertiaryKeys pays the
   * highest one-time cost of any group.
   */
  interface TertiaryKeys {
    /**
     * Fields are assigned top to bottom. Code run from an earlier initializer that reads a later
     * field of this group through its qualified name would see null, because that field is not yet
     * assigned.
     */
    String tertiaryKey001 = StringDecoder.decode("");
    String tertiaryKey002 = StringDecoder.decode("");
    String tertiaryKey003 = StringDecoder.decode("");
    String tertiaryKey004 = StringDecoder.decode("");
    String tertiaryKey005 = StringDecoder.decode("");
    String tertiaryKey006 = StringDecoder.decode("");
    String tertiaryKey007 = StringDecoder.decode("");
    String tertiaryKey008 = StringDecoder.decode("");
    String tertiaryKey009 = StringDecoder.decode("");
    String tertiaryKey010 = StringDecoder.decode("");
    String tertiaryKey011 = StringDecoder.decode("");
    String tertiaryKey012 = StringDecoder.decode("");
    String tertiaryKey013 = StringDecoder.decode("");
    String tertiaryKey014 = StringDecoder.decode("");
    String tertiaryKey015 = StringDecoder.decode("");
    String tertiaryKey016 = StringDecoder.decode("");
    String tertiaryKey017 = StringDecoder.decode("");
    String tertiaryKey018 = StringDecoder.decode("");
    String tertiaryKey019 = StringDecoder.decode("");
    String tertiaryKey020 = StringDecoder.decode("");
    String tertiaryKey021 = StringDecoder.decode("");
    String tertiaryKey022 = StringDecoder.decode("");
    String tertiaryKey023 = StringDecoder.decode("");
    String tertiaryKey024 = StringDecoder.decode("");
    String tertiaryKey025 = StringDecoder.decode("");
    String tertiaryKey026 = StringDecoder.decode("");
    String tertiaryKey027 = StringDecoder.decode("");
    String tertiaryKey028 = StringDecoder.decode("");
    String tertiaryKey029 = StringDecoder.decode("");
    String tertiaryKey030 = StringDecoder.decode("");
    String tertiaryKey031 = StringDecoder.decode("");
    String tertiaryKey032 = StringDecoder.decode("");
    String tertiaryKey033 = StringDecoder.decode("");
    String tertiaryKey034 = StringDecoder.decode("");
    String tertiaryKey035 = StringDecoder.decode("");
    String tertiaryKey036 = StringDecoder.decode("");
    String tertiaryKey037 = StringDecoder.decode("");
    String tertiaryKey038 = StringDecoder.decode("");
    String tertiaryKey039 = StringDecoder.decode("");
    String tertiaryKey040 = StringDecoder.decode("");
    String tertiaryKey041 = StringDecoder.decode("");
    String tertiaryKey042 = StringDecoder.decode("");
    String tertiaryKey043 = StringDecoder.decode("");
    String tertiaryKey044 = StringDecoder.decode("");
    String tertiaryKey045 = StringDecoder.decode("");
    String tertiaryKey046 = StringDecoder.decode("");
    String tertiaryKey047 = StringDecoder.decode("");
    String tertiaryKey048 = StringDecoder.decode("");
    String tertiaryKey049 = StringDecoder.decode("");
    String tertiaryKey050 = StringDecoder.decode("");
    String tertiaryKey051 = StringDecoder.decode("");
    String tertiaryKey052 = StringDecoder.decode("");
    String tertiaryKey053 = StringDecoder.decode("");
    String tertiaryKey054 = StringDecoder.decode("");
    String tertiaryKey055 = StringDecoder.decode("");
    String tertiaryKey056 = StringDecoder.decode("");
    String tertiaryKey057 = StringDecoder.decode("");
    String tertiaryKey058 = StringDecoder.decode("");
    String tertiaryKey059 = StringDecoder.decode("");
    String tertiaryKey060 = StringDecoder.decode("");
    String tertiaryKey061 = StringDecoder.decode("");
    String tertiaryKey062 = StringDecoder.decode("");
    String tertiaryKey063 = StringDecoder.decode("");
    String tertiaryKey064 = StringDecoder.decode("");
    String tertiaryKey065 = StringDecoder.decode("");
    String tertiaryKey066 = StringDecoder.decode("");
    String tertiaryKey067 = StringDecoder.decode("");
    String tertiaryKey068 = StringDecoder.decode("");
    String tertiaryKey069 = StringDecoder.decode("");
    String tertiaryKey070 = StringDecoder.decode("");
    String tertiaryKey071 = StringDecoder.decode("");
    String tertiaryKey072 = StringDecoder.decode("");
    String tertiaryKey073 = StringDecoder.decode("");
    String tertiaryKey074 = StringDecoder.decode("");
    String tertiaryKey075 = StringDecoder.decode("");
    String tertiaryKey076 = StringDecoder.decode("");
    String tertiaryKey077 = StringDecoder.decode("");
    String tertiaryKey078 = StringDecoder.decode("");
    String tertiaryKey079 = StringDecoder.decode("");
    String tertiaryKey080 = StringDecoder.decode("");
    String tertiaryKey081 = StringDecoder.decode("");
    String tertiaryKey082 = StringDecoder.decode("");
    String tertiaryKey083 = StringDecoder.decode("");
    /**
     * Last tertiary entry. The numbers run from 001 to 084 with none skipped, matching the
     * eighty-four fields.
     */
    String tertiaryKey084 = StringDecoder.decode("");
  }

  /**
   * Five constants with single-digit numbers, 1 to 5. The group is decoded as a unit on first
   * access, like the larger groups.
   */
  interface QuaternaryKeys {
    String quaternaryKey1 = StringDecoder.decode("");
    String quaternaryKey2 = StringDecoder.decode("");
    String quaternaryKey3 = StringDecoder.decode("");
    String quaternaryKey4 = StringDecoder.decode("");
    String quaternaryKey5 = StringDecoder.decode("");
  }

  /**
   * Four constants, 1 to 4, initialized independently of every other group.
   */
  interface QuinaryKeys {
    String quinaryKey1 = StringDecoder.decode("");
    String quinaryKey2 = StringDecoder.decode("");
    String quinaryKey3 = StringDecoder.decode("");
    String quinaryKey4 = StringDecoder.decode("");
  }

  /**
   * Two constants. Touching either one decodes both, and no other group.
   */
  interface SenaryKeys {
    String senaryKey1 = StringDecoder.decode("");
    String senaryKey2 = StringDecoder.decode("");
  }

  /**
   * The last group, with two constants that follow the same per-group initialization.
   */
  interface SeptenaryKeys {
    String septenaryKey1 = StringDecoder.decode("");
    /**
     * The final field in StringKeys, bringing the seven groups to 144 decoded constants in total.
     */
    String septenaryKey2 = StringDecoder.decode("");
  }
}
