/*
 * Callbacks for a web view's URL loads, progress, completion and received title.
 */
package unnamed;

public interface WebViewListener {
    void onLoadUrl(String url);

    void onProgressChanged(int progress);

    void onComplete();

    void onReceivedTitle(String title);
}
