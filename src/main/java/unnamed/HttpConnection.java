/*
 * Declares operations for an HTTP-style connection: setting the method and request headers, an
 * execute step, and reading the response code, response headers and body stream. Each
 * implementation decides in which order these may be called.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {
    int CONST_ZERO = 0;
    int CONST_ONE = 1;

    int getResponseCode() throws IOException;

    boolean setDateHeader(String name, long value);

    String getHeaderField(String name);

    void disconnect();

    Map<String, List<String>> getResponseHeaders();

    boolean setRequestMethod(String method) throws ProtocolException;

    Map<String, List<String>> getRequestHeaders();

    void addHeader(String name, String value);

    void execute() throws IOException;

    InputStream getInputStream() throws IOException;
}
