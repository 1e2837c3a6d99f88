package unnamed;

public class TagConstants {

    public final static String primaryTag = StringDecoder.decode("");
    public final static String secondaryTag = StringDecoder.decode("");
    public final static String tertiaryTag = StringDecoder.decode("");
    public final static String quaternaryTag = StringDecoder.decode("");
    public final static String quinaryTag = StringDecoder.decode("");
    public final static String senaryTag = StringDecoder.decode("");
    public final static String septenaryTag = StringDecoder.decode("");

    private final static String baseTag = StringDecoder.decode("");

    public static String initTag() {
        String tag = StringDecoder.decode("");
        if (DebugFlags.isDebug()) {
            ReportHelper.getSessionIdOrEmpty(true);
        }
        return tag + baseTag;
    }


}
