/*
 * WebChromeClient that forwards every file-chooser request from a web view to one
 * FileChooserCallback. It hands that callback the ValueCallback the page is waiting on, and the
 * callback is what later delivers the chosen file or files.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserChromeClient extends WebChromeClient implements DWebView.FileChooser {
    private FileChooserCallback callback;

    public FileChooserChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        // The untyped ValueCallback is passed on as a ValueCallback<Uri>, and only the accept type
        // travels with it.
        callback.openFileChooserCallBack(valueCallback, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // The capture hint is dropped; this overload behaves like the two-argument one.
        callback.openFileChooserCallBack(valueCallback, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams
        fileChooserParams) {
        // fileChooserParams is not forwarded, so the callback receives only the
        // ValueCallback<Uri[]>.
        callback.showFileChooserCallBack(filePathCallback);
        // Returning true tells WebView the request is being handled, so WebView expects
        // filePathCallback to be answered later, either with URIs or with null.
        return true;
    }

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> uri, String type);

        void showFileChooserCallBack(ValueCallback<Uri[]> uri);
    }
}
