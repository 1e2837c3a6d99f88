/*
 * Base class whose subclasses supply transform. asFunction exposes it as a Function2 built once
 * per instance, so repeated calls return the same object, and its apply forwards to transform.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class StringTransform {

    private final Function2<String, String> function = new Function2<String, String>() {
        @Override public String apply(String from) {
            return transform(from);
        }
    };

    public abstract String transform(String input);
    
    public final Function2<String, String> asFunction() {
    	return function;
    }
}
