/*
 * Declares no members of its own and only extends BaseContract under this name.
 */
package unnamed;

public interface AdConfigContract extends BaseContract{
}
