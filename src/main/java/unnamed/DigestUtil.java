/*
 * Computes a message digest of a string or of a file's contents and renders it as text.
 * digestString hashes the string's bytes in the platform default charset and maps each digest byte
 * to two symbols through toHex. digestFile memory-maps the whole file, hashes it, and prints the
 * digest as a base-16 BigInteger. Both return null when any step throws.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class DigestUtil {
	
	/**
	 * Sixteen symbols indexed by a four-bit value; byteToHex uses the table once for the high half
	 * and once for the low half of each byte.
	 */
	private static final String[] NIBBLE_SYMBOLS = {StringDecoder.decode("AQ=="), StringDecoder.decode("AA=="), StringDecoder.decode("Aw=="),
			StringDecoder.decode("Ag=="), StringDecoder.decode("BQ=="), StringDecoder.decode("BA=="),
			StringDecoder.decode("Bw=="), StringDecoder.decode("Bg=="), StringDecoder.decode("CQ=="), StringDecoder.decode("CA=="), StringDecoder.decode("UA=="), StringDecoder.decode("Uw=="), StringDecoder.decode("Ug=="), StringDecoder.decode("VQ=="), StringDecoder.decode("VA=="), StringDecoder.decode("Vw==")};
	
	public static String digestString(String message) {
		String digist = null;
		try {
			message = new String(message);
			MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("fHAE"));
			byte[] bytes = md.digest(message.getBytes());
			digist = toHex(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return digist;
	}
	
	public static String toHex(byte[] buffer) {
		StringBuffer sb = new StringBuffer();
		for (byte b : buffer) {
			sb.append(byteToHex(b));
		}
		return sb.toString();
	}
	
	/**
	 * Turns the signed byte into 0 to 255, then splits it into two indexes of 0 to 15. Example:
	 * byte -1 becomes 255, giving indexes 15 and 15, while byte 18 gives 1 and 2.
	 */
	private static String byteToHex(byte red) {
		int d1 = 0;
		if (red < 0) {
			d1 = 256 + red;
		} else {
			d1 = red;
		}
		int d2 = d1 / 16;
		int d3 = d1 % 16;
		return NIBBLE_SYMBOLS[d2] + NIBBLE_SYMBOLS[d3];
		
	}
	
	public static String digestFile(File file) {
		FileInputStream in = null;
		String value = null;
		try {
			in = new FileInputStream(file);
			MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode("fHAE"));
			digest.update(byteBuffer);
			// Signum 1 treats the digest as a non-negative number, so the text has no minus sign,
			// and toString(16) keeps no leading zero digits.
			BigInteger bi = new BigInteger(1, digest.digest());
			value = bi.toString(16);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// in stays null if opening the file failed, so only a stream that was opened is
			// closed.
			if (null != in) {
				try {
					in.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
		return value;
	}
}
