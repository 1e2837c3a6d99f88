/*
 * Message2 subclass whose constructors pass what and optional data straight to the superclass.
 */
package unnamed;

public class BaseRequestCode extends Message2 {

    public static final int DEFAULT_TYPE = 1;

    public BaseRequestCode() {
        super();
    }

    public BaseRequestCode(int what) {
        super(what);
    }

    public BaseRequestCode(int what, Object aData) {
        super(what, aData);
    }

}
