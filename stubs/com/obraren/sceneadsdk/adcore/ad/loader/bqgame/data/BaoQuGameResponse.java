// Stand-in for the maker's ad SDK BaoQuGameResponse: the mini-game server's red-packet settings.
package com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data;

public class BaoQuGameResponse {
    private int enableRedPacketCount;
    private int obtainableRedPacketCount;
    private String redPacketBusinessId;
    private int redPacketCoin;
    private String redPacketId;
    private int redPacketMultiple;
    private boolean exitPopupSwitch;
    private boolean redPacketSwitch;

    public int getEnableRedPacketCount() {
        return enableRedPacketCount;
    }

    public int getObtainableRedPacketCount() {
        return obtainableRedPacketCount;
    }

    public String getRedPacketBusinessId() {
        return redPacketBusinessId;
    }

    public int getRedPacketCoin() {
        return redPacketCoin;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public int getRedPacketMultiple() {
        return redPacketMultiple;
    }

    public boolean isExitPopupSwitch() {
        return exitPopupSwitch;
    }

    public boolean isRedPacketSwitch() {
        return redPacketSwitch;
    }
}
