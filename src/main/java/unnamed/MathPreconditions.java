package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * A collection of preconditions and error messages for arithmetic operations.
 */
@GwtCompatible
@CanIgnoreReturnValue
public final class MathPreconditions {
  private MathPreconditions() {}

  /* Long checks */

  /**
   * Checks that {@code x} is greater than or equal to 0.
   *
   * @param role x's role in the calling context, e.g. "count"
   * @return the same long value {@code x} for convenience
   */
  public static long checkNonNegative(String role, long x) {
    if (x < 0) {
      throw new IllegalArgumentException(role + " (" + x + ") must be >= 0");
    }
    return x;
  }

  /**
   * Checks that {@code x} is positive. If you need to allow zero, then use
   * {@link #checkNonNegative}.
   *
   * @param role x's role in the calling context, e.g. "load factor"
   * @return the same long value {@code x} for convenience
   */
  public static long checkPositive(String role, long x) {
    if (x <= 0) {
      throw new IllegalArgumentException(role + " (" + x + ") must be > 0");
    }
    return x;
  }

  /**
   * Checks that the rounded value is in range.
   *
   * @throws ArithmeticException if {@code roundIsInRange} is false
   */
  public static void checkRoundingInRange(boolean roundIsInRange, double x, RoundingMode mode) {
    if (!roundIsInRange) {
      throw new ArithmeticException(
          "rounded value is out of range for input " + x + " and rounding mode " + mode);
    }
  }

  /**
   * Checks that the operation {@code methodName(a, b)} did not overflow.
   *
   * @throws ArithmeticException if {@code check} is false.
   */
  public static void checkNoOverflow(boolean check, String methodName, int a, int b) {
    if (!check) {
      throw new ArithmeticException("overflow: " + methodName + "(" + a + ", " + b + ")");
    }
  }

  /**
   * Checks that the operation {@code methodName(a, b)} did not overflow.
   *
   * @throws ArithmeticException if {@code check} is false.
   */
  public static void checkNoOverflow(boolean check, String methodName, long a, long b) {
    if (!check) {
      throw new ArithmeticException("overflow: " + methodName + "(" + a + ", " + b + ")");
    }
  }

  /* Double checks */

  /**
   * Checks that {@code x} is greater than or equal to 0.
   *
   * @return {@code x}
   * @throws IllegalArgumentException       if {@code x < 0} or {@code x} is NaN
   */
  public static double checkNonNegative(String role, double x) {
    if (!(x >= 0)) { // not x < 0, to work with NaN.
      throw new IllegalArgumentException(role + " (" + x + ") must be >= 0");
    }
    return x;
  }

  /* BigInteger checks */

  /**
   * Checks that {@code i} is non-negative (i.e., that {@code i >= 0}).
   *
   * @param role i's role in the calling context, e.g. "count"
   * @return the passed in {@code i}
   * @throws IllegalArgumentException if {@code i} is negative
   */
  public static BigInteger checkNonNegative(String role, BigInteger i) {
    if (i.signum() < 0) {
      throw new IllegalArgumentException(role + " (" + i + ") must be >= 0");
    }
    return i;
  }

  /**
   * Checks that {@code i} is positive (i.e., that {@code i > 0}).
   *
   * @param role i's role in the calling context, e.g. "count"
   * @return the passed in {@code i}
   * @throws IllegalArgumentException if {@code i} is zero or negative
   */
  public static BigInteger checkPositive(String role, BigInteger i) {
    if (i.signum() <= 0) {
      throw new IllegalArgumentException(role + " (" + i + ") must be > 0");
    }
    return i;
  }

  /**
   * Checks that {@code i} is non-negative (i.e., that {@code i >= 0}).
   *
   * @param role i's role in the calling context, e.g. "count"
   * @return the passed in {@code i}
   * @throws IllegalArgumentException if {@code i} is negative
   */
  public static int checkNonNegative(String role, int i) {
    if (i < 0) {
      throw new IllegalArgumentException(role + " (" + i + ") must be >= 0");
    }
    return i;
  }

  /**
   * Checks that {@code i} is positive (i.e., that {@code i > 0}).
   *
   * @param role i's role in the calling context, e.g. "count"
   * @return the passed in {@code i}
   * @throws IllegalArgumentException if {@code i} is zero or negative
   */
  public static int checkPositive(String role, int i) {
    if (i <= 0) {
      throw new IllegalArgumentException(role + " (" + i + ") must be > 0");
    }
    return i;
  }

  /**
   * Checks that no rounding was needed.
   *
   * @throws ArithmeticException if {@code condition} is false
   */
  public static void checkRoundingUnnecessary(boolean condition) {
    if (!condition) {
      throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
    }
  }
}
