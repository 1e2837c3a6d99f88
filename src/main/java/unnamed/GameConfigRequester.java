/*
 * Loads a game by asking AdGameRepository for the stored name and type, then reports to the
 * callback. On success it passes the stored position, and on failure the message. A null callback
 * is skipped in both cases.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;

public class GameConfigRequester implements GameLoader {
    private String gameName;
    private String gameType;
    private int position;

    public GameConfigRequester(String gameName, String gameType,int position){
        this.gameName = gameName;
        this.gameType = gameType;
        this.position = position;
    }

    @Override
    public void loadGame(GameCallback callback) {
        // The response object is not passed on; the callback learns only the position given at
        // construction.
        AdGameRepository.getInstance().requestGame(this.gameName, gameType,
                new ResultCallback4<BaoQuGameResponse>() {
                    @Override
                    public void onSuccess(BaoQuGameResponse response) {
                        if (null != callback) {
                            callback.onSuccess(position);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (null != callback) {
                            callback.onFail(msg);
                        }
                    }
                });
    }
}
