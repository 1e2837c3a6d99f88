/*
 * Reads a value from the id-keyed pairs in an APK file's signing block. getPairValue opens the
 * file and has SigningBlockUtils locate and parse the block into an id-to-buffer map. It then
 * copies the chosen buffer into a new array, and getPairString decodes that array as UTF-8. Any
 * failure, whether an I/O error, a missing block or an absent id, ends in null rather than an
 * exception.
 */
package unnamed;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class ApkSigningBlockReader {

    private ApkSigningBlockReader() {
    }

    public static byte[] getPairValue(File apkFile, int id) {
        Map<Integer, ByteBuffer> pairs = readIdValuePairs(apkFile);
        if (pairs == null) {
            return null;
        }
        ByteBuffer byteBuffer = pairs.get(id);
        if (byteBuffer == null) {
            return null;
        }
        return copyBuffer(byteBuffer);
    }

    /**
     * Returns null when the file cannot be read or no signing block is found. The channel and then
     * the file are closed either way, and errors from closing are swallowed.
     */
    private static Map<Integer, ByteBuffer> readIdValuePairs(File apkFile) {
        RandomAccessFile raf = null;
        FileChannel fileChannel = null;
        try {
            raf = new RandomAccessFile(apkFile, "r");
            fileChannel = raf.getChannel();
            ByteBuffer data = SigningBlockUtils.findSigningBlock(fileChannel).getFirst();
            return SigningBlockUtils.parseIdValues(data);
        } catch (IOException e) {
            // ignore
        } catch (SignatureNotFoundException ignored) {
            /* no-op */
        } finally {
            if (null != fileChannel) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (null != raf) {
                try {
                    raf.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return null;
    }


    /**
     * Copies only the bytes between position and limit, shifted by arrayOffset. With offset 4,
     * position 2 and limit 10 it copies backing indices 6 to 14, which is eight bytes. The buffer
     * must be array-backed.
     */
    private static byte[] copyBuffer(ByteBuffer byteBuffer) {
        byte[] array = byteBuffer.array();
        int offset = byteBuffer.arrayOffset();
        return Arrays.copyOfRange(array, offset + byteBuffer.position(), offset + byteBuffer.limit());
    }


    public static String getPairString(File apkFile, int id) {
        byte[] idValue = ApkSigningBlockReader.getPairValue(apkFile, id);
        if (idValue != null) {
            try {
                return new String(idValue, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
