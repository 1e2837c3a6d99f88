/*
 * Declares no members of its own, so all its behaviour comes from PeriodicTask.
 */
package unnamed;

public class SettingsHolder2 extends PeriodicTask {

}
