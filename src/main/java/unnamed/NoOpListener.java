/*
 * WebViewListener whose callbacks all do nothing, for callers that need a listener but ignore its
 * events.
 */
package unnamed;

public class NoOpListener implements WebViewListener {

    @Override
    public void onLoadUrl(String url) {
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onReceivedTitle(String title) {
    }
}
