/*
 * Holds shared constants: four request codes, byte limits, millisecond timeouts and intervals,
 * page and batch sizes, and string keys produced by StringDecoder. The numeric values are
 * compile-time constants, and the string keys are computed when each class or interface is first
 * initialized.
 */
package unnamed;

public class AppConstants3 {

    /**
     * The four request codes are consecutive and distinct, 10001 through 10004.
     */
    public static final int REQUEST_CODE_A = 10001;
    public static final int REQUEST_CODE_B = 10002;
    public static final int REQUEST_CODE_C = 10003;
    public static final int REQUEST_CODE_D = 10004;

    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes, and the L suffix makes the product long arithmetic.
     */
    public static final long MAX_CACHE_BYTES = 100L * 1024 * 1024;
    /**
     * 10 minutes is 600,000 ms. Below, SHORT_TIMEOUT_MS is 300,000 ms, RETRY_DELAY_MS is 120,000
     * ms and POLL_INTERVAL_MS is 60,000 ms, the last two as long.
     */
    public static final int LONG_TIMEOUT_MS = 10 * 60 * 1000;
    public static final int SHORT_TIMEOUT_MS = 5 * 60 * 1000;
    public static final long RETRY_DELAY_MS = 2 * 60 * 1000L;
    public static final long POLL_INTERVAL_MS = 1 * 60 * 1000L;

    /**
     * 60 × 1024 × 1024 = 62,914,560 bytes, and the medium limit is 20,971,520 bytes.
     */
    public static final long LARGE_LIMIT_BYTES = 60L * 1024 * 1024;
    public static final long MEDIUM_LIMIT_BYTES = 20L * 1024 * 1024;
    /**
     * 8 hours is 28,800,000 ms.
     */
    public static final long CACHE_EXPIRY_MS = 8L * 3600 * 1000;
    public static final int DEFAULT_PAGE_SIZE_A = 2000;
    public static final int DEFAULT_PAGE_SIZE_B = 2000;
    public static final int SMALL_STEP = 1000;
    /**
     * 12,000 ms and 4,000 ms respectively.
     */
    public static final int LARGE_TIMEOUT_MS = 12 * 1000;
    public static final int MEDIUM_TIMEOUT_MS = 4 * 1000;
    public static final int BATCH_SIZE = 300;

    /**
     * These keys come from a method call, so they are not constant expressions. Other classes read
     * them at run time instead of inlining them, and they cannot be used as switch case labels.
     */
    public static final String KEY_1 = StringDecoder.decode("");
    public static final String KEY_2 = StringDecoder.decode("");
    public static final String KEY_3 = StringDecoder.decode("");
    public static final String KEY_4 = StringDecoder.decode("");
    public static final String KEY_5 = StringDecoder.decode("");
    public static final String KEY_6 = StringDecoder.decode("");
    public static final String KEY_7 = StringDecoder.decode("");
    public static final String KEY_8 = StringDecoder.decode("");
    public static final String KEY_9 = StringDecoder.decode("");
    public static final String KEY_10 = StringDecoder.decode("");
    public static final String KEY_11 = StringDecoder.decode("");

    /**
     * Fields of a nested interface are implicitly public static final and are reached as
     * AppConstants3.KeysGroupA.KEY_A1 and so on.
     */
    public interface KeysGroupA {
        String KEY_A1 = StringDecoder.decode("");
        String KEY_A2 = StringDecoder.decode("");
        String KEY_A3 = StringDecoder.decode("");
        String KEY_A4 = StringDecoder.decode("");
        String KEY_A5 = StringDecoder.decode("");
        String KEY_A6 = StringDecoder.decode("");
        String KEY_A7 = StringDecoder.decode("");
        String KEY_A8 = StringDecoder.decode("");
        String KEY_A9 = StringDecoder.decode("");
        String KEY_A10 = StringDecoder.decode("");
        String KEY_A11 = StringDecoder.decode("");
        String KEY_A12 = StringDecoder.decode("");
        String KEY_A13 = StringDecoder.decode("");
        String KEY_A14 = StringDecoder.decode("");
        String KEY_A15 = StringDecoder.decode("");
        String KEY_A16 = StringDecoder.decode("");
        String KEY_A17 = StringDecoder.decode("");
        String KEY_A18 = StringDecoder.decode("");
    }

    public interface KeysGroupB {
        String KEY_B1 = StringDecoder.decode("");
        String KEY_B2 = StringDecoder.decode("");
        String KEY_B3 = StringDecoder.decode("");
        String KEY_B4 = StringDecoder.decode("");
        String KEY_B5 = StringDecoder.decode("");
    }
}
