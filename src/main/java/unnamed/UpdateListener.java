/*
 * Callback contract: a boolean-returning update step plus mute and pause toggles.
 */
package unnamed;

public interface UpdateListener {
    boolean onUpdate();
    void setMuted(boolean muted);
    void setPaused(boolean paused);
}
