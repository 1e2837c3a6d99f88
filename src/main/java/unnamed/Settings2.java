/*
 * Abstract contract, marked GWT-compatible, through which subclasses report emptiness, flags,
 * size, count, validity and labels by id.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class Settings2 {

    public abstract boolean isEmpty();

    public abstract boolean hasFlag(final int flag);

    public abstract int getSize();

    public abstract String getLabel(final String id);

    public abstract int getCount();

    public abstract boolean isValid();
}
