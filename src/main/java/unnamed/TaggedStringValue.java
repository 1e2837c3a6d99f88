/*
 * Message2 carrying a String value tagged with an int type; TYPE_DEFAULT is 1.
 */
package unnamed;

public class TaggedStringValue extends Message2<String> {

    public static final int TYPE_DEFAULT = 1;

    public TaggedStringValue(int type, String value) {
        super(type, value);
    }
}
