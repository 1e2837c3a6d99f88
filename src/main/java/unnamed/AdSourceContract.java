/*
 * Pure interface: each implementer supplies its own refresh, media and load-state behaviour.
 */
package unnamed;

/**
 * 可选择项的契约：刷新、图片地址与选中状态
 */
public interface AdSourceContract {

    void refresh();

    String getImageUrl();

    boolean isPlaying();

    void setMuted(boolean mute, boolean isVideo);

    boolean isLoaded();
}
