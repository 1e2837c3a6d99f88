/*
 * Callback that delivers a list of FileTaskInfo entries to its receiver.
 */
package unnamed;

import java.util.List;

public interface ItemsCallback {

    void onItemsReceived(List<FileTaskInfo> fileList);
}
