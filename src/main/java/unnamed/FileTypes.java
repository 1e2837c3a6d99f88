/*
 * Decides whether a name is an image by its extension, lower-cased with Locale.US so the device
 * locale cannot change matching; e.g. "A.JPG" matches, and null never does.
 */
package unnamed;

import java.util.Locale;

/**
 * 文件类型判断
 */
public class FileTypes {

    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".heic", ".dng"};

    public static boolean isImageFile(String fileName) {
        if (fileName == null) {
            return false;
        }
        String name = fileName.toLowerCase(Locale.US);
        for (String ext : IMAGE_EXTENSIONS) {
            if (name.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
