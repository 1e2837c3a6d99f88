/*
 * Removes an image's MediaStore row by file path and then broadcasts an intent carrying the file's
 * Uri.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class ImageFileDeleter {

    /**
     * Returns false for an empty path or a missing file. Otherwise it returns true no matter how
     * many rows the delete removed. Only the external images row matched on the DATA column is
     * deleted; the file itself stays on disk.
     */
    public static boolean deleteImage(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }

        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        context.getContentResolver().delete(imageUri, MediaStore.MediaColumns.DATA + "=?", new String[]{filePath});
        Intent mediaScanIntent = new Intent(StringDecoder.decode(""));
        Uri uri = Uri.fromFile(file);
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
        return true;
    }
}
