/*
 * Builds a channel key once and caches it in a static field: the statistics channel followed by
 * the Android ID, or decoded text around the product id when no channel is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class ChannelKeyProvider {
    private static String sChannelKey;

    public static String getChannelKey(Context context) {
        if (!TextUtils.isEmpty(sChannelKey)) {
            return sChannelKey;
        }
        String channel = ProviderRouter.getInstance().getStatisticsService().getChannel();
        String channelKey;
        if (TextUtils.isEmpty(channel)) {
            channelKey = StringDecoder.decode("AAMCBgJs") + ProviderRouter.getInstance().getToolConfigService().getPrdId() + StringDecoder.decode("bg==");
        } else {
            channelKey = channel + AndroidIdHelper.getAndroidId(context);
        }
        sChannelKey = channelKey;
        return channelKey;
    }
}
