/*
 * Declares how selected download records are tracked, both by list position and by record.
 */
package unnamed;

import java.util.List;

public interface SelectionHolder {
    int size();

    boolean contains(DownloadListenerBase2 record);

    boolean isSelected(int position);

    void clear();

    void setSelected(List<Integer> selectedPositions);

    boolean add(DownloadListenerBase2 record);

}
