/*
 * Gives URLConnection a content-handler factory whose handlers never read the connection.
 */
package unnamed;

import java.net.ContentHandler;
import java.net.ContentHandlerFactory;
import java.net.URLConnection;

public class ContentHandlerProvider implements ContentHandlerFactory {
    @Override
    public ContentHandler createContentHandler(String string) {
        // The MIME type is ignored, and each call returns a new handler.
        return new EmptyContentHandler();
    }

    public class EmptyContentHandler extends ContentHandler {
        public EmptyContentHandler() {
        }

        @Override
        public Object getContent(URLConnection urlConnection) {
            // Always returns a new plain Object, no matter what the connection carries.
            return new Object();
        }
    }
}
