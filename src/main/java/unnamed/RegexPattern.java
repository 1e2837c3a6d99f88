package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * 正则表达式模式的抽象，具体实现由所在平台提供。
 **/
@GwtCompatible
public abstract class RegexPattern {
  /**
   * 返回一个匹配器，用于将 {@code t} 与此模式进行匹配。
   *
   * @param  t the sequence to be matched
   * @return a new matcher for this pattern
   */
  public abstract Settings2 matcher(CharSequence t);

  /**
   * 返回编译时使用的表达式。
   */
  public abstract String pattern();

  /**
   * 返回编译时使用的标志。
   */
  public abstract int flags();

  @Override
  public abstract String toString();

  /**
   * 编译给定的正则表达式。
   *
   * @param  p regex to be compiled
   * @return pattern object encapsulating the regex
   */
  public static RegexPattern compile(String p) {
    return PatternCompiler.compile(p);
  }

  /**
   * 当前平台的实现是否类似 PCRE。
   */
  public static boolean isPcreLike() {
	    return PatternCompiler.isPcreLike();
	  }
}
