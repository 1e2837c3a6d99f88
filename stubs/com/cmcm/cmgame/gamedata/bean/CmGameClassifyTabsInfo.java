// Stand-in for the CM game SDK's CmGameClassifyTabsInfo: the game category tabs, read from JSON.
package com.cmcm.cmgame.gamedata.bean;

public class CmGameClassifyTabsInfo {
    private boolean fromRemote;

    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
