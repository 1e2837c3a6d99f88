/*
 * Compares views by the LayoutNode each one holds as its tag; the constructor ignores its
 * argument.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;

public class ViewTagComparator implements Comparator {

    public ViewTagComparator(com.bytedance.applog.u0 option) {
        // No-op
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        final View view1 = (View) obj1;
        final View view2 = (View) obj2;
        final LayoutNode tag1 = (LayoutNode) view1.getTag();
        final LayoutNode tag2 = (LayoutNode) view2.getTag();
        // Returns -1 when the first node's order is higher, or the orders match and its width
        // times height is smaller, else 0; orders 2 and 2 with areas 50 and 60 give -1. A tag that
        // is null or not a LayoutNode throws.
        return (tag1.order > tag2.order || (tag1.order == tag2.order && tag1.width * tag1.height < tag2.width * tag2.height)) ? -1 : 0;
    }
}
