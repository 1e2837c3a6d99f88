/*
 * Fields are final and set once in the constructor; the extra-info map is kept as the reference
 * passed in.
 */
package unnamed;

import java.util.Map;

/**
 * 安装包签名块里的渠道信息：渠道号与其余扩展字段
 */
public final class ApkChannelInfo {

    private final String channel;

    private final Map<String, String> extraInfo;

    public ApkChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }
}
