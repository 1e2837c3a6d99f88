/*
 * Groups string constants under nested interfaces. Each field is implicitly public static final
 * and gets its value from StringDecoder.decode when its own interface is first initialized.
 */
package unnamed;

public interface StringKeys2 {

    interface EventNames{
        String firstEvent = StringDecoder.decode("");
        String secondEvent = StringDecoder.decode("");
    }

    interface ActionKeys{
        String firstAction = StringDecoder.decode("");
        String secondAction = StringDecoder.decode("");
        String thirdAction = StringDecoder.decode("");
        String fourthAction = StringDecoder.decode("");
        String fifthAction = StringDecoder.decode("");
        String sixthAction = StringDecoder.decode("");
        String seventhAction = StringDecoder.decode("");
        String eighthAction = StringDecoder.decode("");
    }

    /**
     * Holds no constants of its own, only the ExtraKeys and EventParams groups, and each group is
     * initialized separately.
     */
    interface ParamKeys{

        interface ExtraKeys{
            String firstExtra = StringDecoder.decode("");
            String secondExtra = StringDecoder.decode("");
        }

        interface EventParams{
            String firstParam = StringDecoder.decode("");
            String secondParam = StringDecoder.decode("");
            String thirdParam = StringDecoder.decode("");
            String fourthParam = StringDecoder.decode("");
        }
    }

    interface CommonKeys{
        String key = StringDecoder.decode("");
    }
}
