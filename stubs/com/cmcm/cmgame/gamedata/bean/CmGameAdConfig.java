// Stand-in for the CM game SDK's CmGameAdConfig: the games' ad configuration, read from JSON.
package com.cmcm.cmgame.gamedata.bean;

public class CmGameAdConfig {
    private boolean fromRemote;

    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
