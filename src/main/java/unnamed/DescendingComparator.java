/*
 * Orders AppInfo2 objects by getValue() from largest to smallest and returns 0 for equal values;
 * values 3 and 5 sort as 5, 3.
 */
package unnamed;

import java.util.Comparator;

public class DescendingComparator implements Comparator<AppInfo2> {
    @Override
    public int compare(AppInfo2 o1, AppInfo2 o2) {
        if(o1.getValue()>o2.getValue()){
            return -1;
        }else if(o1.getValue()==o2.getValue()){
            return 0;
        }else {
            return 1;
        }
    }
}
