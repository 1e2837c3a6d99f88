/*
 * Callback for a load: request and finish hooks, two holder accessors, and delivery of the
 * resulting strings.
 */
package unnamed;

import java.util.List;

public interface LoadCallback
{
    void request();

    void finish();

    PermissionRequest getPrimaryHolder();

    SettingsHelper getSecondaryHolder();

    void onItemsReady(List<String> list);
}
