package unnamed;

import android.content.Context;

/**
 * Empty node that does nothing on initialization and has no key.
 */
public final class EmptyAdAdapter extends CollectorNode {

    @Override
    public void initialize(Context context) {
    }

    public EmptyAdAdapter(CollectorNode selector) {
        super(selector);
    }

    @Override
    public String getKey() {
        return null;
    }


}
