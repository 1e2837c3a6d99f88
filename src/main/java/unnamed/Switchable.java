/*
 * Contract for something that reports whether it is active and can be activated or deactivated.
 */
package unnamed;

public interface Switchable   {


    boolean isActive();

    void activate();

    void deactivate();



}
