/*
 * Component with a single switch, isEnabled, that callers query for the gate's state.
 */
package unnamed;

public interface PrivacyGate extends BaseComponent {
    boolean isEnabled();
}
