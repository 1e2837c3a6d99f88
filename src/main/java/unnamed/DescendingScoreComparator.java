/*
 * Comparator that sorts ApkInfo by score, highest first; a tie returns 1 rather than 0.
 */
package unnamed;

import java.util.Comparator;

// Orders by score, highest first
public class DescendingScoreComparator implements Comparator<ApkInfo> {
    @Override
    public int compare(ApkInfo apk1, ApkInfo apk2) {
        if (apk1.getScore() > apk2.getScore()) {
            return -1;
        } else {
            return 1;
        }
    }
}
