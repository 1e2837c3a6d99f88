/*
 * Counter that adds one or any long delta and reports the running total.
 */
package unnamed;

public interface Counter {

    void increment();

    void add(long delta);

    long sum();

}
