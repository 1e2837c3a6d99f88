/*
 * Groups string constants into a top-level set and nested HeaderKeys, PathKeys and UrlKeys sets,
 * plus five int mode codes. Each string constant is computed by StringDecoder.decode when its
 * interface is first initialized, so its value exists only at run time and cannot be read from
 * this source. The nested interfaces initialize separately, so reading ConfigKeys3.key01 does not
 * decode any HeaderKeys or UrlKeys constant. All fields are implicitly public static final.
 */
package unnamed;

public interface ConfigKeys3 {

	/**
	 * A method call makes this a run-time value rather than a compile-time constant, so it cannot
	 * be a switch case label and is never inlined into callers.
	 */
	String key01 = StringDecoder.decode("");
	String key02 = StringDecoder.decode("");
	String key03 = StringDecoder.decode("");
	String key04 = StringDecoder.decode("");
	String key05 = StringDecoder.decode("");
	String key06 = StringDecoder.decode("");
	String key07 = StringDecoder.decode("");
	String key08 = StringDecoder.decode("");
	String key09 = StringDecoder.decode("");
	String key10 = StringDecoder.decode("");
	String key11 = StringDecoder.decode("");
	String key12 = StringDecoder.decode("");
	String key13 = StringDecoder.decode("");
	String key14 = StringDecoder.decode("");
	String key15 = StringDecoder.decode("");
	String key16 = StringDecoder.decode("");
	String key17 = StringDecoder.decode("");
	String key18 = StringDecoder.decode("");
	String key19 = StringDecoder.decode("");
	String key20 = StringDecoder.decode("");
	
	/**
	 * The nested names repeat the outer key01 and onward, and nested interface members are not
	 * inherited, so an unqualified key01 in a class implementing ConfigKeys3 means the outer one;
	 * write HeaderKeys.key01 for this set.
	 */
	interface HeaderKeys {
		String key01 = StringDecoder.decode("");
		String key02 = StringDecoder.decode("");
		String key03 = StringDecoder.decode("");
		String key04 = StringDecoder.decode("");
		String key05 = StringDecoder.decode("");
		String key06 = StringDecoder.decode("");
		String key07 = StringDecoder.decode("");
		String key08 = StringDecoder.decode("");
		String key09 = StringDecoder.decode("");
		String key10 = StringDecoder.decode("");
		String key11 = StringDecoder.decode("");
		String key12 = StringDecoder.decode("");
		String key13 = StringDecoder.decode("");
		String key14 = StringDecoder.decode("");
	}
	
	/**
	 * Unlike the decoded strings, these int literals are compile-time constants and are inlined
	 * into callers, so changing one requires recompiling every class that uses it.
	 */
	interface ModeCodes {
		int mode1 = 1;
		int mode2 = 2;
		int mode3 = 3;
		int mode4 = 4;
		int mode5 = 5;
	}
	
	interface PathKeys {
		String key01 = StringDecoder.decode("");
		String key02 = StringDecoder.decode("");
		String key03 = StringDecoder.decode("");
		String key04 = StringDecoder.decode("");
	}
	
	interface UrlKeys {
		String key01 = StringDecoder.decode("");
		String key02 = StringDecoder.decode("");
		String key03 = StringDecoder.decode("");
		String key04 = StringDecoder.decode("");
		String key05 = StringDecoder.decode("");
		String key06 = StringDecoder.decode("");
		String key07 = StringDecoder.decode("");
		String key08 = StringDecoder.decode("");
		String key09 = StringDecoder.decode("");
		String key10 = StringDecoder.decode("");
		String key11 = StringDecoder.decode("");
		String key12 = StringDecoder.decode("");
		String key13 = StringDecoder.decode("");
		String key14 = StringDecoder.decode("");
		String key15 = StringDecoder.decode("");
		String key16 = StringDecoder.decode("");
	}

}
