/*
 * Declares two callback contracts: an int setter and getter, and a timer driven by start, stop,
 * update and reset calls.
 */
package unnamed;

public interface Callbacks {

    interface IntHolder {
        void setValue(int value);
        int getValue();
    }

    interface TimeTracker {
        void start(long time);
        void stop(long time);
        void reset();
        void update(long time);
    }

}
