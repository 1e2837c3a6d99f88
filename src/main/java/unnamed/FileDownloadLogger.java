/*
 * Static logging wrappers that write to Android's log under a tag built from the sender's class.
 * Every level goes through logWithThrowable. It drops verbose, debug and info messages unless
 * sEnabled is set, formats the message with its arguments, prints the line, and then prints any
 * throwable's stack trace.
 */
package unnamed;

import android.util.Log;

public class FileDownloadLogger {

    private static final String TAG_PREFIX = "FileDownloader.";

    /**
     * Global switch, off by default. Warnings and errors are logged whatever its value.
     */
    public static boolean sEnabled = false;

    /**
     * A Class argument names itself, and any other object uses its runtime class, so passing
     * Foo.class or a Foo instance both give FileDownloader.Foo. A null sender throws when getClass
     * is called.
     */
    private static String buildTag(final Object sender) {
        Class cls;
        if (sender instanceof Class) {
            cls = ((Class) sender);
        } else {
            cls = sender.getClass();
        }

        String finalTag = cls.getSimpleName();
        finalTag = TAG_PREFIX + finalTag;
        return finalTag;
    }

    private static void log(final int priority, final Object sender, String msg, final Object... args) {
        logWithThrowable(priority, sender, null, msg, args);
    }

    private static void logWithThrowable(final int priority, final Object sender, final Throwable throwable, String msg, final Object... objects) {
        // Log priorities rise from VERBOSE to ERROR, so WARN and ERROR pass this check even while
        // logging is disabled.
        if (priority < Log.WARN && !sEnabled) {
            return;
        }

        String tag = buildTag(sender);

        msg = DownloadUtils.formatMessage(msg, objects);

        Log.println(priority, tag, msg);

        // The stack trace goes to standard error, not under the tag used for the message.
        if (throwable != null) {
            throwable.printStackTrace();
        }

    }

    public static void warn(final Object sender, final String msg, final Object... args) {
        log(Log.WARN, sender, msg, args);
    }

    public static void debug(final Object sender, final String msg, final Object... objects) {
        log(Log.DEBUG, sender, msg, objects);
    }

    public static void error(final Object sender, final String msg, final Object... objects) {
        log(Log.ERROR, sender, msg, objects);
    }

    public static void errorWithThrowable(final Object sender, final Throwable t, final String msg, final Object... args) {
        logWithThrowable(Log.ERROR, sender, t, msg, args);
    }

    public static void verbose(final Object sender, final String msg, final Object... objects) {
        log(Log.VERBOSE, sender, msg, objects);
    }

    public static void info(final Object sender, final String msg, final Object... objects) {
        log(Log.INFO, sender, msg, objects);
    }
}
