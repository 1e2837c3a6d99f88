/*
 * Callback contract delivering either one string result or two together.
 */
package unnamed;

public interface ResultCallback2 {
  void onResult(String result);
  void onResultPair(String firstResult, String secondResult);
}
