/*
 * Callback contract joining PlayerEventListener and PlayerStateListener. It adds readiness, size,
 * format, render-start and buffer notifications for VideoPlayer and AudioPlayer, and each callback
 * receives the player that raised it as its first argument.
 */
package unnamed;

public interface PlayerListener extends PlayerEventListener, PlayerStateListener {

    void onVideoSizeChanged(VideoPlayer videoPlayer, boolean onOff, float level, int i, int position, int length);

    void onVideoRenderStart(VideoPlayer videoPlayer, int videoLabel, int audioLabel);

    void onAudioSizeChanged(AudioPlayer audioPlayer, int audioLabel, int audioIndex);

    void onVideoReady(VideoPlayer videoPlayer, boolean isOpenLoop);

    void onAudioReady(AudioPlayer audioPlayer, boolean b);

    void onVideoBufferUpdate(VideoPlayer videoPlayer, int i, int position);

    void onAudioFormatChanged(AudioPlayer audioPlayer, boolean onOff, float level, int i, int position, int length);

    void onAudioBufferUpdate(AudioPlayer audioPlayer, int i, int position);


}
