/*
 * Base for listeners that decide, task by task, whether they apply, via matches.
 */
package unnamed;

public abstract class DownloadListenerBase {

    public abstract boolean matches(AbstractTask task);

}
