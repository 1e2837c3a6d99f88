/*
 * A PeriodicTask subclass that adds nothing and inherits all its behaviour.
 */
package unnamed;

public class LegacyBase extends PeriodicTask {
}
