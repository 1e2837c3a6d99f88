package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

@Beta
@GwtCompatible
public abstract class CharReplacingEscaper extends StringTransform {

  public CharReplacingEscaper() {
  }

  /**
   * Returns the replacement for the given character.
   *
   * @return the replacement characters, or {@code null} if the character needs no escaping
   */
  public abstract char[] escapeChar(char c);

  /**
   * Returns the escaped form of a given literal string.
   *
   * @param input the literal string to be escaped
   * @return the escaped form of {@code input}
   */
  @Override
  public String transform(String input) {
    Checks.checkNotNull(input);
    int length = input.length();
    for (int index = 0; index < length; index++) {
      if (escapeChar(input.charAt(index)) != null) {
        return escapeFrom(input, index);
      }
    }
    return input; // no changes required
  }

  private static final int DEST_PAD_MULTIPLIER = 2;

  /**
   * Returns the escaped form of the given string, where {@code index} is the first character that
   * may need escaping. Characters before it are copied unchanged.
   *
   * @param input the string to escape
   * @param index an index to start at within the string
   * @return the escaped form of the string
   */
  public final String escapeFrom(String input, int index) {
    int length = input.length();

    char[] copy = CharBuffers.getBuffer();
    int copyLength = copy.length;
    int copyIndex = 0;

    int lastEscape = 0;
    for (; index < length; index++) {
      char[] escaped = escapeChar(input.charAt(index));
      if (escaped == null) {
        continue;
      }
      int charsSkipped = index - lastEscape;
      int sizeNeeded = copyIndex + charsSkipped + escaped.length;
      if (copyLength < sizeNeeded) {
        copyLength = sizeNeeded + DEST_PAD_MULTIPLIER * (length - index);
        copy = growBuffer(copy, copyIndex, copyLength);
      }
      if (charsSkipped > 0) {
        int end = index;
        input.getChars(lastEscape, end, copy, copyIndex);
        copyIndex += charsSkipped;
      }
      if (escaped.length > 0) {
        System.arraycopy(escaped, 0, copy, copyIndex, escaped.length);
        copyIndex += escaped.length;
      }
      // Update the index for the next iteration
      lastEscape = index + 1;
    }
    int charsLeft = length - lastEscape;
    if (charsLeft > 0) {
      int sizeNeeded = copyIndex + charsLeft;
      if (copyLength < sizeNeeded) {
        copyLength = sizeNeeded;
        copy = growBuffer(copy, copyIndex, copyLength);
      }
      input.getChars(lastEscape, length, copy, copyIndex);
      copyIndex = sizeNeeded;
    }
    return new String(copy, 0, copyIndex);
  }

  /**
   * Helper method to grow the character buffer to the given size, keeping its first {@code index}
   * characters. If the index passed in is 0 then no copying will be done.
   */
  private static char[] growBuffer(char[] cbuf, int index, int size) {
    if (size < 0) {
      throw new AssertionError("Cannot increase internal buffer any further");
    }
    char[] copy = new char[size];
    if (index > 0) {
      System.arraycopy(cbuf, 0, copy, 0, index);
    }
    return copy;
  }
}
