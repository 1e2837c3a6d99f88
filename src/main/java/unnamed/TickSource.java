/*
 * Pausable timer contract that reports elapsed time in milliseconds.
 */
package unnamed;

public interface TickSource {
    void pause();

    void resume();

    long getElapsedMillis();
}
