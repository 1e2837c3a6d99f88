/*
 * Loads download tuning options once from the app's filedownloader.properties asset into immutable
 * public fields. Any key that is absent, or an asset that can't be read, falls back to a fixed
 * default. getInstance hands out one lazily built instance through a holder class. The constructor
 * needs the application context from DownloadContextHolder, so setup must happen before the first
 * call. Boolean options accept only exact "true" or "false" text, and numeric options are parsed
 * and bounded, with the thread count limited by clampThreadCount.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class DownloadConfig {

    /**
     * Each boolean field is false when its key is missing from the asset.
     */
    public final boolean httpLenient;
    public final boolean processNonSeparate;
    /**
     * Never negative; 65536 when unset.
     */
    public final int minProgressStep;
    /**
     * Never negative; 2000 when unset.
     */
    public final long minProgressTime;
    public final boolean broadcastCompleted;
    /**
     * Always within 1 to 12; 3 when unset.
     */
    public final int maxNetworkThreadCount;
    public final boolean fileNonPreAllocation;
    public final boolean trialConnectionHeadMethod;

    /**
     * Keys looked up in the loaded Properties; lookups are exact and case-sensitive.
     */
    private static final String KEY_HTTP_LENIENT = "http.lenient";
    private static final String KEY_PROCESS_NON_SEPARATE = "process.non-separate";
    private static final String KEY_MIN_PROGRESS_STEP = "download.min-progress-step";
    private static final String KEY_MIN_PROGRESS_TIME = "download.min-progress-time";
    private static final String KEY_BROADCAST_COMPLETED = "broadcast.completed";
    private static final String KEY_MAX_NETWORK_THREAD_COUNT =
            "download.max-network-thread-count";
    private static final String KEY_FILE_NON_PRE_ALLOCATION = "file.non-pre-allocation";
    // It is used to control whether try to get trial connection via head method.
    private static final String KEY_TRIAL_CONNECTION_HEAD_METHOD =
            "download.trial-connection-head-method";
    /**
     * Boolean text is compared with String.equals, so a value such as "True" is rejected rather
     * than treated as true.
     */
    private static final String VALUE_FALSE = "false";
    private static final String VALUE_TRUE = "true";

    /**
     * The first call runs the constructor, which throws if the application context is not set yet.
     */
    public static DownloadConfig getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The holder's static field is built on the first getInstance call, and class initialization
     * ensures one construction even across threads; if the constructor throws then, the holder
     * class stays failed and later calls error as well instead of retrying.
     */
    public static class SingletonHolder {
        private static final DownloadConfig INSTANCE = new DownloadConfig();

        public static DownloadConfig getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * Bounds a requested thread count to 1..12 and logs a warning whenever it adjusts the value:
     * 20 becomes 12, 0 or -5 becomes 1, and 4 is returned unchanged.
     */
    public static int clampThreadCount(int count) {
        if (count > 12) {
            FileDownloadLogger.warn(DownloadConfig.class, "require the count of network thread " +
                            " is %d, what is more than the max valid count(%d), so adjust to " +
                            "%d auto",
                    count, 12, 12);
            return 12;
        } else if (count < 1) {
            FileDownloadLogger.warn(DownloadConfig.class, "require the count of network thread " +
                            " is %d, what is less than the " +
                            "min valid count(%d), so adjust to %d auto",
                    count, 1, 1);
            return 1;
        } else {
            return count;
        }
    }

    /**
     * Reads the asset, then resolves each field in turn. Invalid boolean text throws
     * IllegalStateException, and non-numeric text for a number key throws NumberFormatException
     * from Integer.valueOf or Long.valueOf, so a bad file fails construction instead of falling
     * back to defaults.
     */
    private DownloadConfig() {
        // Checked first because the asset is opened through this context.
        if (DownloadContextHolder.getAppContext() == null) {
            throw new IllegalStateException("Please invoke the 'FileDownloader#setup' before using FileDownloader. If you want to register some components on FileDownloader please invoke the 'FileDownloader#setupOnApplicationOnCreate' on the 'Application#onCreate' first.");
        }
        // Start time for the load-duration figure in the final log line.
        final long start = System.currentTimeMillis();
        Properties properties = new Properties();
        InputStream inputStream = null;

        // The raw strings stay null unless the asset is found and loaded, and null is what selects
        // each default below.
        String httpLenientValue = null;
        String processNonSeparateValue = null;
        String minProgressStepValue = null;
        String minProgressTimeValue = null;
        String maxNetworkThreadCountValue = null;
        String fileNonPreAllocationValue = null;
        String broadcastCompletedValue = null;
        String trialConnectionHeadMethodValue = null;

        try {
            inputStream = DownloadContextHolder.getAppContext().getAssets()
                    .open("filedownloader.properties");
            if (inputStream != null) {
                properties.load(inputStream);
                httpLenientValue = properties.getProperty(KEY_HTTP_LENIENT);
                processNonSeparateValue = properties.getProperty(KEY_PROCESS_NON_SEPARATE);
                minProgressStepValue = properties.getProperty(KEY_MIN_PROGRESS_STEP);
                minProgressTimeValue = properties.getProperty(KEY_MIN_PROGRESS_TIME);
                maxNetworkThreadCountValue = properties.getProperty(KEY_MAX_NETWORK_THREAD_COUNT);
                fileNonPreAllocationValue = properties.getProperty(KEY_FILE_NON_PRE_ALLOCATION);
                broadcastCompletedValue = properties.getProperty(KEY_BROADCAST_COMPLETED);
                trialConnectionHeadMethodValue = properties.getProperty(KEY_TRIAL_CONNECTION_HEAD_METHOD);
            }
        } catch (IOException e) {
            // A missing asset is expected and is logged only at debug level when logging is on;
            // other read errors print a stack trace. In both cases the fields take their defaults.
            if (e instanceof FileNotFoundException) {
                if (FileDownloadLogger.NEED_LOG) {
                    FileDownloadLogger.debug(DownloadConfig.class, "not found filedownloader.properties");
                }
            } else {
                e.printStackTrace();
            }
        } finally {
            // Closing in finally releases the stream on both the success and the error path.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Absence means false, and anything other than exactly true or false aborts construction.
        // The same pattern repeats for every boolean key, and each final field is assigned in both
        // branches, as Java's definite-assignment rule requires.
        if (httpLenientValue != null) {
            if (!httpLenientValue.equals(VALUE_TRUE) && !httpLenientValue.equals(VALUE_FALSE)) {
                throw new IllegalStateException(DownloadUtils.formatString("the value of '%s' must be '%s' or '%s'",
                        KEY_HTTP_LENIENT, VALUE_TRUE, VALUE_FALSE));
            }
            httpLenient = httpLenientValue.equals(VALUE_TRUE);
        } else {
            httpLenient = false;
        }

        if (processNonSeparateValue != null) {
            if (!processNonSeparateValue.equals(VALUE_TRUE) && !processNonSeparateValue.equals(VALUE_FALSE)) {
                throw new IllegalStateException(DownloadUtils.formatString("the value of '%s' must be '%s' or '%s'",
                        KEY_PROCESS_NON_SEPARATE, VALUE_TRUE, VALUE_FALSE));
            }
            processNonSeparate = processNonSeparateValue.equals(VALUE_TRUE);
        } else {
            processNonSeparate = false;
        }

        if (minProgressStepValue != null) {
            // Negative input is raised to 0, so "-10" yields 0.
            minProgressStep = Math.max(0, Integer.valueOf(minProgressStepValue));
        } else {
            minProgressStep = 65536;
        }

        if (minProgressTimeValue != null) {
            // Negative input is raised to 0, so "-1" yields 0L.
            minProgressTime = Math.max(0L, Long.valueOf(minProgressTimeValue));
        } else {
            minProgressTime = 2000L;
        }

        if (maxNetworkThreadCountValue != null) {
            // Out-of-range counts are clamped, so "20" becomes 12 and "0" becomes 1.
            maxNetworkThreadCount = clampThreadCount(Integer.valueOf(maxNetworkThreadCountValue));
        } else {
            maxNetworkThreadCount = 3;
        }

        if (fileNonPreAllocationValue != null) {
            if (!fileNonPreAllocationValue.equals(VALUE_TRUE) && !fileNonPreAllocationValue.equals(VALUE_FALSE)) {
                throw new IllegalStateException(DownloadUtils.formatString("the value of '%s' must be '%s' or '%s'",
                        KEY_FILE_NON_PRE_ALLOCATION, VALUE_TRUE, VALUE_FALSE));
            }
            fileNonPreAllocation = fileNonPreAllocationValue.equals(VALUE_TRUE);
        } else {
            fileNonPreAllocation = false;
        }

        if (broadcastCompletedValue != null) {
            if (!broadcastCompletedValue.equals(VALUE_TRUE) && !broadcastCompletedValue.equals(VALUE_FALSE)) {
                throw new IllegalStateException(DownloadUtils.formatString("the value of '%s' must be '%s' or '%s'",
                        KEY_BROADCAST_COMPLETED, VALUE_TRUE, VALUE_FALSE));
            }
            broadcastCompleted = broadcastCompletedValue.equals(VALUE_TRUE);
        } else {
            broadcastCompleted = false;
        }

        if (trialConnectionHeadMethodValue != null) {
            if (!trialConnectionHeadMethodValue.equals(VALUE_TRUE) && !trialConnectionHeadMethodValue.equals(VALUE_FALSE)) {
                throw new IllegalStateException(DownloadUtils.formatString("the value of '%s' must be '%s' or '%s'",
                        KEY_TRIAL_CONNECTION_HEAD_METHOD, VALUE_TRUE, VALUE_FALSE));
            }
            trialConnectionHeadMethod = trialConnectionHeadMethodValue.equals(VALUE_TRUE);
        } else {
            trialConnectionHeadMethod = false;
        }

        // Logs the elapsed load time and every resolved value; %B prints booleans as TRUE or
        // FALSE.
        if (FileDownloadLogger.NEED_LOG) {
            FileDownloadLogger.info(DownloadConfig.class,
                    "init properties %d\n load properties: %s=%B; %s=%B; %s=%d; %s=%d; %s=%d; %s=%B; %s=%B; %s=%B",
                    System.currentTimeMillis() - start, KEY_HTTP_LENIENT, httpLenient, KEY_PROCESS_NON_SEPARATE,
                    processNonSeparate, KEY_MIN_PROGRESS_STEP, minProgressStep, KEY_MIN_PROGRESS_TIME, minProgressTime,
                    KEY_MAX_NETWORK_THREAD_COUNT, maxNetworkThreadCount, KEY_FILE_NON_PRE_ALLOCATION, fileNonPreAllocation,
                    KEY_BROADCAST_COMPLETED, broadcastCompleted, KEY_TRIAL_CONNECTION_HEAD_METHOD, trialConnectionHeadMethod);
        }
    }

}
