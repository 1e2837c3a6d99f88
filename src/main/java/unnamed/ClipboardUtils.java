/*
 * Reads and writes plain text on the system clipboard, doing nothing or returning null when the
 * clipboard service is unavailable.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /**
     * 获取剪切板上的文字
     */
    public static String getClipboardText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return null;
        }
        String text = null;
        ClipData data = manager.getPrimaryClip();
        // Only the first clip item counts. An empty clip or an item without text yields null, and
        // styled text is flattened by toString.
        if (data != null && data.getItemCount() > 0) {
            ClipData.Item item = data.getItemAt(0);
            if (item != null && item.getText() != null) {
                text = item.getText().toString();
            }
        }
        return text;
    }

    /**
     * 设置剪切板上的文字。
     */
    public static void setClipboardText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData data = ClipData.newPlainText("Label", text);
        // The clip is built first but dropped silently if no clipboard manager is returned.
        if (manager != null) {
            manager.setPrimaryClip(data);
        }
    }
}
