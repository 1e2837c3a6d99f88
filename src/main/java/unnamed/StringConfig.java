/*
 * Shared constants grouped into nested interfaces. Every string is produced at runtime by
 * StringDecoder.decode, while StatusCodes holds the only int literals.
 */
package unnamed;

public interface StringConfig {
    /**
     * Interface fields are implicitly public static final, so implementing classes can use them
     * without qualification. Because decode runs at runtime, none of these strings is a
     * compile-time constant: none can serve as a switch case label, and the first read triggers
     * initialization of the declaring interface.
     */
    String configKey = StringDecoder.decode("");

    /**
     * Each nested interface is initialized on its own. Reading a SettingKeys field runs all eight
     * decode calls here in declaration order, but no decode calls in the other groups.
     */
    interface SettingKeys {
        String settingKey1 = StringDecoder.decode("");
        String settingKey2 = StringDecoder.decode("");
        String settingKey3 = StringDecoder.decode("");
        String settingKey4 = StringDecoder.decode("");
        String settingKey5 = StringDecoder.decode("");
        String settingKey6 = StringDecoder.decode("");
        String settingKey7 = StringDecoder.decode("");
        String settingKey8 = StringDecoder.decode("");
    }

    /**
     * The three channel keys are decoded together the first time any one of them is read.
     */
    interface ChannelKeys {
        String channelKey1 = StringDecoder.decode("");
        String channelKey2 = StringDecoder.decode("");
        String channelKey3 = StringDecoder.decode("");
    }

    /**
     * The five URL keys are decoded when this interface is first used, not when StringConfig is.
     */
    interface UrlKeys {
        String urlKey1 = StringDecoder.decode("");
        String urlKey2 = StringDecoder.decode("");
        String urlKey3 = StringDecoder.decode("");
        String urlKey4 = StringDecoder.decode("");
        String urlKey5 = StringDecoder.decode("");
    }

    /**
     * The four event keys follow the same rule: one initialization, on first access.
     */
    interface EventKeys {
        String eventKey1 = StringDecoder.decode("");
        String eventKey2 = StringDecoder.decode("");
        String eventKey3 = StringDecoder.decode("");
        String eventKey4 = StringDecoder.decode("");
    }

    /**
     * Unlike the string groups, these are compile-time constants. They are copied into callers
     * when those are compiled, so changing a value requires recompiling every caller, and reading
     * one never initializes this interface.
     */
    interface StatusCodes {
        int codeZero = 0;
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        /**
         * Declaration order has no effect on these values; codeFive sits before codeFour but still
         * equals 5.
         */
        int codeFive = 5;
        int codeFour = 4;
    }

    /**
     * All sixteen label keys are decoded in one pass when any one is first read, so an exception
     * from decode here surfaces as ExceptionInInitializerError. After that, later reads of this
     * group fail with NoClassDefFoundError.
     */
    interface LabelKeys {
        String labelKey1 = StringDecoder.decode("");
        String labelKey2 = StringDecoder.decode("");
        String labelKey3 = StringDecoder.decode("");
        String labelKey4 = StringDecoder.decode("");
        String labelKey5 = StringDecoder.decode("");
        String labelKey6 = StringDecoder.decode("");
        String labelKey7 = StringDecoder.decode("");
        String labelKey8 = StringDecoder.decode("");
        String labelKey9 = StringDecoder.decode("");
        String labelKey10 = StringDecoder.decode("");
        String labelKey11 = StringDecoder.decode("");
        String labelKey12 = StringDecoder.decode("");
        String labelKey13 = StringDecoder.decode("");
        String labelKey14 = StringDecoder.decode("");
        String labelKey15 = StringDecoder.decode("");
        String labelKey16 = StringDecoder.decode("");
    }

    /**
     * This is the largest group, at seventy-eight keys, and one read of any member decodes all of
     * them. Compare these values with equals, since nothing here promises that two decoded strings
     * are the same object.
     */
    interface MessageKeys {
        String messageKey1 = StringDecoder.decode("");
        String messageKey2 = StringDecoder.decode("");
        String messageKey3 = StringDecoder.decode("");
        String messageKey4 = StringDecoder.decode("");
        String messageKey5 = StringDecoder.decode("");
        String messageKey6 = StringDecoder.decode("");
        String messageKey7 = StringDecoder.decode("");
        String messageKey8 = StringDecoder.decode("");
        String messageKey9 = StringDecoder.decode("");
        String messageKey10 = StringDecoder.decode("");
        String messageKey11 = StringDecoder.decode("");
        String messageKey12 = StringDecoder.decode("");
        String messageKey13 = StringDecoder.decode("");
        String messageKey14 = StringDecoder.decode("");
        String messageKey15 = StringDecoder.decode("");
        String messageKey16 = StringDecoder.decode("");
        String messageKey17 = StringDecoder.decode("");
        String messageKey18 = StringDecoder.decode("");
        String messageKey19 = StringDecoder.decode("");
        String messageKey20 = StringDecoder.decode("");
        String messageKey21 = StringDecoder.decode("");
        String messageKey22 = StringDecoder.decode("");
        String messageKey23 = StringDecoder.decode("");
        String messageKey24 = StringDecoder.decode("");
        String messageKey25 = StringDecoder.decode("");
        String messageKey26 = StringDecoder.decode("");
        String messageKey27 = StringDecoder.decode("");
        String messageKey28 = StringDecoder.decode("");
        String messageKey29 = StringDecoder.decode("");
        String messageKey30 = StringDecoder.decode("");
        String messageKey31 = StringDecoder.decode("");
        String messageKey32 = StringDecoder.decode("");
        String messageKey33 = StringDecoder.decode("");
        String messageKey34 = StringDecoder.decode("");
        String messageKey35 = StringDecoder.decode("");
        String messageKey36 = StringDecoder.decode("");
        String messageKey37 = StringDecoder.decode("");
        String messageKey38 = StringDecoder.decode("");
        String messageKey39 = StringDecoder.decode("");
        String messageKey40 = StringDecoder.decode("");
        String messageKey41 = StringDecoder.decode("");
        String messageKey42 = StringDecoder.decode("");
        String messageKey43 = StringDecoder.decode("");
        String messageKey44 = StringDecoder.decode("");
        String messageKey45 = StringDecoder.decode("");
        String messageKey46 = StringDecoder.decode("");
        String messageKey47 = StringDecoder.decode("");
        String messageKey48 = StringDecoder.decode("");
        String messageKey49 = StringDecoder.decode("");
        String messageKey50 = StringDecoder.decode("");
        String messageKey51 = StringDecoder.decode("");
        String messageKey52 = StringDecoder.decode("");
        String messageKey53 = StringDecoder.decode("");
        String messageKey54 = StringDecoder.decode("");
        String messageKey55 = StringDecoder.decode("");
        String messageKey56 = StringDecoder.decode("");
        String messageKey57 = StringDecoder.decode("");
        String messageKey58 = StringDecoder.decode("");
        String messageKey59 = StringDecoder.decode("");
        String messageKey60 = StringDecoder.decode("");
        String messageKey61 = StringDecoder.decode("");
        String messageKey62 = StringDecoder.decode("");
        String messageKey63 = StringDecoder.decode("");
        String messageKey64 = StringDecoder.decode("");
        String messageKey65 = StringDecoder.decode("");
        String messageKey66 = StringDecoder.decode("");
        String messageKey67 = StringDecoder.decode("");
        String messageKey68 = StringDecoder.decode("");
        String messageKey69 = StringDecoder.decode("");
        String messageKey70 = StringDecoder.decode("");
        String messageKey71 = StringDecoder.decode("");
        String messageKey72 = StringDecoder.decode("");
        String messageKey73 = StringDecoder.decode("");
        String messageKey74 = StringDecoder.decode("");
        String messageKey75 = StringDecoder.decode("");
        String messageKey76 = StringDecoder.decode("");
        String messageKey77 = StringDecoder.decode("");
        String messageKey78 = StringDecoder.decode("");
    }

    /**
     * The nineteen dialog keys are decoded together on first access, independently of MessageKeys.
     */
    interface DialogKeys {
        String dialogKey1 = StringDecoder.decode("");
        String dialogKey2 = StringDecoder.decode("");
        String dialogKey3 = StringDecoder.decode("");
        String dialogKey4 = StringDecoder.decode("");
        String dialogKey5 = StringDecoder.decode("");
        String dialogKey6 = StringDecoder.decode("");
        String dialogKey7 = StringDecoder.decode("");
        String dialogKey8 = StringDecoder.decode("");
        String dialogKey9 = StringDecoder.decode("");
        String dialogKey10 = StringDecoder.decode("");
        String dialogKey11 = StringDecoder.decode("");
        String dialogKey12 = StringDecoder.decode("");
        String dialogKey13 = StringDecoder.decode("");
        String dialogKey14 = StringDecoder.decode("");
        String dialogKey15 = StringDecoder.decode("");
        String dialogKey16 = StringDecoder.decode("");
        String dialogKey17 = StringDecoder.decode("");
        String dialogKey18 = StringDecoder.decode("");
        String dialogKey19 = StringDecoder.decode("");
    }

    /**
     * The twenty-seven action keys are decoded together on first access. A key added at the end
     * joins the same initialization pass.
     */
    interface ActionKeys {
        String actionKey1 = StringDecoder.decode("");
        String actionKey2 = StringDecoder.decode("");
        String actionKey3 = StringDecoder.decode("");
        String actionKey4 = StringDecoder.decode("");
        String actionKey5 = StringDecoder.decode("");
        String actionKey6 = StringDecoder.decode("");
        String actionKey7 = StringDecoder.decode("");
        String actionKey8 = StringDecoder.decode("");
        String actionKey9 = StringDecoder.decode("");
        String actionKey10 = StringDecoder.decode("");
        String actionKey11 = StringDecoder.decode("");
        String actionKey12 = StringDecoder.decode("");
        String actionKey13 = StringDecoder.decode("");
        String actionKey14 = StringDecoder.decode("");
        String actionKey15 = StringDecoder.decode("");
        String actionKey16 = StringDecoder.decode("");
        String actionKey17 = StringDecoder.decode("");
        String actionKey18 = StringDecoder.decode("");
        String actionKey19 = StringDecoder.decode("");
        String actionKey20 = StringDecoder.decode("");
        String actionKey21 = StringDecoder.decode("");
        String actionKey22 = StringDecoder.decode("");
        String actionKey23 = StringDecoder.decode("");
        String actionKey24 = StringDecoder.decode("");
        String actionKey25 = StringDecoder.decode("");
        String actionKey26 = StringDecoder.decode("");
        String actionKey27 = StringDecoder.decode("");
    }
}
