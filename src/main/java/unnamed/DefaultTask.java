/*
 * Final BaseTask subclass that adds nothing to its parent, usable where a plain task is needed.
 */
package unnamed;

public final class DefaultTask extends BaseTask {}
