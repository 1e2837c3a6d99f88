/*
 * Measures elapsed milliseconds from static start marks and reports them to
 * AnalyticsReporter.trackDuration and LogHelper. startTiming sets startTime and startResumeTiming
 * sets resumeTime; both raise the shared isTiming flag, which stopTiming clears. Every report
 * method returns early while the flag is down. Otherwise it sends a decoded event name, a success
 * label, the elapsed time and, for some methods, a network label from AppConfig.
 */
package unnamed;

/**
 * 页面耗时统计工具类
 */
public class PageTimer {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Wall-clock marks from System.currentTimeMillis, so an elapsed value shifts if the device
     * clock is changed between start and report.
     */
    private static long startTime;
    private static long resumeTime;
    private static boolean isTiming;

    /**
     * 开始计时，必须至少调用一次才能打点
     */
    public static void startTiming() {
        startTime = System.currentTimeMillis();
        isTiming = true;
    }

    public static void stopTiming() {
        // Only the flag is cleared; the marks stay, and reports resume only after a start method
        // raises the flag again.
        isTiming = false;
    }

    /**
     * 打点
     */
    public static void reportTimingWithNetwork(boolean success) {
        // Reporting does not clear the flag, so calling this twice reports two durations measured
        // from the same startTime.
        if(!isTiming) {
            return;
        }
        // For example, startTiming at 1,000,000 ms and a report at 1,002,500 ms give t = 2500.
        long t = System.currentTimeMillis() - startTime;

        boolean network = AppConfig.isNetworkConnected();
        AnalyticsReporter.trackDuration(StringDecoder.decode(""), success ? StringDecoder.decode("") : StringDecoder.decode(""), t, network ? StringDecoder.decode("") : StringDecoder.decode(""));

        LogHelper.log(TAG, String.format(StringDecoder.decode(""), t));
    }


    public static void reportResumeTiming(boolean success) {
        // isTiming is also raised by startTiming, so this check passes even when startResumeTiming
        // was never called and resumeTime is still 0.
        if(!isTiming) {
            return;
        }
        long t = System.currentTimeMillis() - resumeTime;
        // Unlike the network variants, the fourth argument is empty, so no connectivity label is
        // attached.
        AnalyticsReporter.trackDuration(StringDecoder.decode(""), success ? StringDecoder.decode("") : StringDecoder.decode(""), t, "");

        LogHelper.log(TAG, String.format(StringDecoder.decode(""), t));
    }


    public static void startResumeTiming() {
        resumeTime = System.currentTimeMillis();
        isTiming = true;
    }


    /**
     * 打点
     */
    public static void reportTiming(boolean success) {
        if(!isTiming) {
            return;
        }
        long t = System.currentTimeMillis() - startTime;
        AnalyticsReporter.trackDuration(StringDecoder.decode(""), success ? StringDecoder.decode("") : StringDecoder.decode(""), t, "");

        LogHelper.log(TAG, String.format(StringDecoder.decode(""), t));
    }

    public static void reportTimingDetail(boolean success) {
        if(!isTiming) {
            return;
        }
        long t = System.currentTimeMillis() - startTime;
        boolean network = AppConfig.isNetworkConnected();
        AnalyticsReporter.trackDuration(StringDecoder.decode(""), success ? StringDecoder.decode("") : StringDecoder.decode(""), t, network ? StringDecoder.decode("") : StringDecoder.decode(""));
        LogHelper.log(TAG, String.format(StringDecoder.decode(""), t));
    }


    public static void reportTimingSimple() {
        if(!isTiming) {
            return;
        }
        long t = System.currentTimeMillis() - startTime;
        boolean network = AppConfig.isNetworkConnected();
        // Here the success label is empty instead, while the network label is still sent.
        AnalyticsReporter.trackDuration(StringDecoder.decode(""), "", t, network ? StringDecoder.decode("") : StringDecoder.decode(""));
        LogHelper.log(TAG, String.format(StringDecoder.decode(""), t));
    }

    public static void reportTimingFull(boolean success){
        if(!isTiming) {
            return;
        }
        long delta = System.currentTimeMillis() - startTime;
        boolean network = AppConfig.isNetworkConnected();
        AnalyticsReporter.trackDuration(StringDecoder.decode(""), success ? StringDecoder.decode("") : StringDecoder.decode(""), delta, network ? StringDecoder.decode("") : StringDecoder.decode(""));
        LogHelper.log(TAG, String.format(StringDecoder.decode(""), delta));
    }
}
