// Stand-in for the maker's content SDK ContentConfig: the server's configuration of one content position.
package com.obraren.content.model;

import java.io.Serializable;

public class ContentConfig implements Serializable {
    public String platform;
    public String adPosId;
    public String sourceId;
    public String stgId;
    public String type;
    public String contentPosName;
    public String contentPosId;
    private String channelId;
    private String sessionId;

    public String getChannelId() {
        return channelId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
