/*
 * Sends a map of string pairs as a form-encoded request body and logs each line of the reply.
 * postForm builds the body, opens the connection through openConnection, writes the body, then
 * reads the response until end of stream. Any I/O or TLS setup error is thrown to the caller.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpPoster {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Used for both the connect and the read timeout, so each phase may wait up to three seconds.
     */
    private static final int TIMEOUT_MS = 3000;

    public static void postForm(Map<?, ?> info, URL url)
            throws IOException, KeyManagementException, NoSuchAlgorithmException {

        URLConnection conn = openConnection(url);

        StringBuilder buf = new StringBuilder();
        // Keys and values must be Strings, since both casts throw ClassCastException otherwise.
        // Pairs are joined as key=value with '&' between them, so {a=1, b=2} gives a=1&b=2 in the
        // map's iteration order.
        Iterator<?> iter = info.keySet().iterator();
        while (iter.hasNext()) {
            if (buf.length() != 0) {
                buf.append('&');
            }
            String key = (String) iter.next();
            buf.append(URLEncoder.encode(key, StringDecoder.decode("")));
            buf.append('=');
            buf.append(URLEncoder.encode(String.class.cast(info.get(key)), StringDecoder.decode("")));
        }

        // Output must be enabled before getOutputStream, otherwise the connection refuses to write
        // a body.
        conn.setDoOutput(true);
        OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());
        DebugLog.i(TAG, StringDecoder.decode(""));
        out.write(buf.toString());
        out.flush();
        out.close();

        DebugLog.i(TAG, StringDecoder.decode(""));
        // getInputStream waits for the server's reply to the written body; its lines are only
        // logged, not returned.
        BufferedReader inp = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line;
        while ((line = inp.readLine()) != null) {
            DebugLog.i(TAG, line);
        }
        inp.close();
    }

    /**
     * 返回URLConnection，如果是https则为校验了证书的URLConnection
     */
    private static URLConnection openConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {

        URLConnection conn = url.openConnection();

        if (conn instanceof HttpsURLConnection) {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(""));
            // Passing null trust managers makes the context use the installed default trust
            // managers, and the empty key manager array means no client certificate is presented.
            sslContext.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            ((HttpsURLConnection) conn).setSSLSocketFactory(socketFactory);
        }

        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

}
