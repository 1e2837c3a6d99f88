/*
 * Empty abstract base for ad workers that implements AdWorkerContract and adds no members.
 */
package unnamed;

public abstract class AbstractAdWorkerBase implements AdWorkerContract {

}
