/*
 * Message2 subclass adding level constants 1 to 3; its constructors pass what and object straight
 * through.
 */
package unnamed;

public class ResultCode extends Message2 {
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    public ResultCode() {
    }

    public ResultCode(int what) {
        super(what);
    }

    public ResultCode(int what, Object object) {
        super(what, object);
    }
}
