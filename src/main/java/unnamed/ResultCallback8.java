/*
 * Callback interface whose onResult hands over an AppInfoProvider2.
 */
package unnamed;

public interface ResultCallback8 {
	void onResult(AppInfoProvider2 appInfoProvider2);
}
