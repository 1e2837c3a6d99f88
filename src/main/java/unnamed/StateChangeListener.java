/*
 * Callback told, after a state change, whether critical and warning conditions exist.
 */
package unnamed;

public interface StateChangeListener
{
    void onStateChanged(boolean hasCritical, boolean hasWarning);
}
