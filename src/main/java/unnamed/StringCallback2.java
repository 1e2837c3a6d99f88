/*
 * Callback that hands a single string result to onResult.
 */
package unnamed;

public interface StringCallback2 {

	void onResult(String action);
	
}
