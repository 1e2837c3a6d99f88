/*
 * Supplies the JS bridge's API URL by passing a fixed host name to the inherited getHostXmsensors.
 */
package unnamed;

import android.content.Context;

/**
 * 返回一些的Api链接
 */
public final class HostUrlProvider extends BaseJsBridge {

    public HostUrlProvider(Context context) {
        super(context);
    }

    private final static String HOST_NAME = StringDecoder.decode("");

    @Override
    public String getApiUrl() {
        return getHostXmsensors(HOST_NAME);
    }

}
