/*
 * Becomes the process default uncaught-exception handler on install. It records each crash through
 * ErrorReporter.report and also sends it with reportToServer, but only after enableReport. It then
 * passes the crash to the handler that was the default at install time.
 */
package unnamed;

public class CrashHandler2 implements Thread.UncaughtExceptionHandler {
    private static Thread.UncaughtExceptionHandler sDefaultHandler;
    private static boolean sReportEnabled;
    private static boolean sInstallSuppressed;

    private CrashHandler2() {
    }

    public static void disableReport() {
        sReportEnabled = false;
    }

    public static void suppressInstall() {
        sInstallSuppressed = true;
    }

    public static void enableReport() {
        sReportEnabled = true;
    }

    /**
     * suppressInstall has an effect only if it runs before this call. Reporting to the server
     * stays off until enableReport is called.
     */
    public static void install() {
        if (!sInstallSuppressed) {
            sDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler2());
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (sReportEnabled) {
            ErrorReporter.getInstance().reportToServer(e);
        }
        ErrorReporter.getInstance().report(e);

        /*
          交给原来的默认处理器继续处理.
         */
        if (sDefaultHandler != null) {
            sDefaultHandler.uncaughtException(t, e);
        }
    }
}
