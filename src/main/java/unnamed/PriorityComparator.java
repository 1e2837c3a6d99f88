/*
 * Orders apps by priority, highest first, and equal priorities compare as 0. Example: priorities 5
 * and 3 give -1, so the app with 5 sorts ahead.
 */
package unnamed;

import java.util.Comparator;

public class PriorityComparator implements Comparator<AppInfo2> {

   @Override
   public int compare(AppInfo2 s1, AppInfo2 s2) {
      if (s1.getPriority() > s2.getPriority()) {
         return -1;
      } else {
          return s1.getPriority() == s2.getPriority() ? 0 : 1;
      }
   }
}
