// Stand-in for the CM game SDK's CmGameSdkInfo: the game list data, read from JSON.
package com.cmcm.cmgame.gamedata.bean;

public class CmGameSdkInfo {
    private boolean fromRemote;

    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
