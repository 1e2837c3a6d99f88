// Stand-in for the CM game SDK's CmQuitRecommendInfo: the games recommended when a game is left, read from JSON.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmQuitRecommendInfo {
    private boolean fromRemote;
    private List<QuitRecommendItemBean> quitGameList;

    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }

    public List<QuitRecommendItemBean> getQuitGameList() {
        return quitGameList;
    }

    public void setQuitGameList(List<QuitRecommendItemBean> quitGameList) {
        this.quitGameList = quitGameList;
    }

    public static class QuitRecommendItemBean {
    }
}
