/*
 * Value object for a scanned photo; the capture-time string is parsed once in the constructor into
 * epoch milliseconds.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 扫描到的照片：路径、拍摄时间（毫秒，未知为0）、大小与签名
 */
public class PhotoItem {

    private static final String EXIF_DATE_FORMAT = "yyyy:MM:dd HH:mm:ss";

    private final String path;
    public Long time;
    private final long size;
    private final String signature;

    public PhotoItem(String path, String time, long size, String signature) {
        this.path = path;
        this.time = parseTime(time);
        this.size = size;
        this.signature = signature;
    }

    private static long parseTime(String time) {
        // A new SimpleDateFormat is built on each call and uses the default time zone. A null
        // string or one that does not match the colon-separated pattern, such as one using dashes,
        // yields 0.
        try {
            return new SimpleDateFormat(EXIF_DATE_FORMAT, Locale.US).parse(time).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0L;
        }
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
