/*
 * Uses process-wide static flags to send one web-page notification through SceneAdSdk. It fires
 * the first time the page is both ready and visible, from whichever setter completes the pair.
 * reset clears all three flags so a later page can notify again.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 处理WebPage消息通知类
 */
public class WebPageNotifier {

    //页面是否加载成功
    private static boolean webPageReady = false;

    //页面是否可见
    private static boolean webPageVisible = false;

    //是否已经发送过通知
    private static boolean webPageNotified = false;

    /**
     * Without this call webPageNotified stays true and no later page triggers the notification.
     */
    public static void reset() {
        webPageReady = false;
        webPageVisible = false;
        webPageNotified = false;
    }

    public static void setWebPageVisible(boolean visible) {
        webPageVisible = visible;
        // 如果页面加载完了，并且页面可见，并且没有通知过，则发送通知
        if (webPageReady && visible && !webPageNotified) {
            SceneAdSdk.notifyWebPageMessage(StringDecoder.decode(""), "");
            webPageNotified = true;
        }
    }

    /**
     * Setting either flag back to false later does not clear webPageNotified.
     */
    public static void setWebPageReady(boolean ready) {
        webPageReady = ready;
        // 如果页面可见，并且没有通知过，则发送通知
        if (ready && webPageVisible && !webPageNotified) {
            SceneAdSdk.notifyWebPageMessage(StringDecoder.decode(""), "");
            webPageNotified = true;
        }
    }
}
