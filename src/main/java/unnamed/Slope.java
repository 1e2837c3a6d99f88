/*
 * Models a line in one of three forms: NonVertical keeps a slope and an intercept, Vertical keeps
 * its x, and the Undefined singleton answers NaN. The factories require finite inputs.
 * LinePointBuilder combines one point with a second point or a slope to pick the form. Vertical
 * and NonVertical cache their inverse lazily and link it back to themselves, so inverting twice
 * returns the same object; Undefined is its own inverse.
 */
package unnamed;

import static unnamed.DoubleChecks.isFinite;
import static unnamed.Preconditions.checkArgument;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.concurrent.LazyInit;

/**
 * 一条直线：要么是由斜率和截距表示的非垂直直线，要么是由 x 值表示的垂直直线，或者是不确定的直线。
 * <p><b>注意：</b> 请注意浮点运算中会产生的微小误差。
 */
@Beta
@GwtIncompatible
public abstract class Slope {

  /**
   * 返回 x 值恒为 {@code x} 的垂直直线.
   */
  public static Slope vertical(double x) {
    checkArgument(isFinite(x));
    return new Vertical(x);
  }

  /**
   * 返回一个不确定的直线值.
   *
   * <p>{@link #slope()} 和 {@link #valueAt(double)} 将返回 {@link Double#NaN Double.NaN}，
   * {@link #inverse()} 返回其本身，{@link #isHorizontal()} 和 {@link #isVertical()} 都返回 false。
   */
  public static Slope undefined() {
    return Undefined.INSTANCE;
  }

  /**
   * 表示水平的直线，其 y 值恒为 {@code y}.
   */
  public static Slope horizontal(double y) {
    checkArgument(isFinite(y));
    return new NonVertical(0.0, y);
  }

  /** 从经过点 ({@code x}, {@code y}) 的直线开始构建 */
  public static LinePointBuilder through(double x, double y) {
    checkArgument(isFinite(x) && isFinite(y));
    return new LinePointBuilder(x, y);
  }

  /** 返回逆转的直线. 例如，如果直线为<i>y</i> = <i>mx</i> + <i>b</i>，其逆转值将为
   * <i>y</i> = (1/<i>m</i>)<i>x</i> - <i>b</i>/<i>m</i>.
   */
  public abstract Slope inverse();

  /** 返回是否为水平直线。 */
  public abstract boolean isHorizontal();

  /** 返回是否为垂直直线。 */
  public abstract boolean isVertical();

  /**
   * 返回直线的斜率。如果直线是 {@linkplain #isVertical() vertical}（垂直）的，将会抛出异常；
   * 如果是 {@linkplain #undefined() undefined}（不确定）的，返回 NaN。
   */
  public abstract double slope();

  /**
   * 返回直线在 {@code x} 处的 y 值
   *
   * @throws IllegalStateException 如果 {@code isVertical()} 是 true
   */
  public abstract double valueAt(double x);

  public static final class Vertical extends Slope {

    public final double x;

    /**
     * Null until the first inverse() call. The constructor that takes a cache lets a freshly built
     * inverse point back at the line it came from.
     */
    @LazyInit public Slope inverseCache;

    public Vertical(double x) {
      this.x = x;
      this.inverseCache = null;
    }

    public Vertical(double x, Slope inverseCache) {
      this.x = x;
      this.inverseCache = inverseCache;
    }

    @Override
    public Slope inverse() {
      Slope inverse = this.inverseCache;
      return (inverse == null) ? this.inverseCache = createInverse() : inverse;
    }

    @Override
    public boolean isHorizontal() {
      return false;
    }

    @Override
    public boolean isVertical() {
      return true;
    }

    @Override
    public double slope() {
      throw new IllegalStateException();
    }

    @Override
    public double valueAt(double x) {
      throw new IllegalStateException();
    }

    @Override
    public String toString() {
      return String.format("x = %g", x);
    }

    private Slope createInverse() {
      // Reflecting x = c across y = x gives the horizontal line y = c, which is slope 0 and
      // intercept c, with this line as its cached inverse.
      return new NonVertical(0.0, x, this);
    }
  }

  public static final class NonVertical extends Slope {

    public final double slope;
    public final double intercept;

    @LazyInit public Slope inverseCache;

    public NonVertical(double slope, double intercept) {
      this.slope = slope;
      this.intercept = intercept;
      this.inverseCache = null;
    }

    public NonVertical(double slope, double intercept, Slope inverseCache) {
      this.slope = slope;
      this.intercept = intercept;
      this.inverseCache = inverseCache;
    }

    @Override
    public boolean isHorizontal() {
      // Compares with ==, so a slope of -0.0 also counts as horizontal.
      return this.slope == 0.0;
    }

    @Override
    public boolean isVertical() {
      return false;
    }

    @Override
    public double slope() {
      return slope;
    }

    @Override
    public double valueAt(double x) {
      return (x * slope) + intercept;
    }

    @Override
    public Slope inverse() {
      Slope inverse = this.inverseCache;
      return (inverse == null) ? this.inverseCache = createInverse() : inverse;
    }

    @Override
    public String toString() {
      return String.format("y = %g * x + %g", slope, intercept);
    }

    private Slope createInverse() {
      // A nonzero slope m with intercept b inverts to slope 1/m and intercept -b/m, so y = 2x + 4
      // gives y = 0.5x - 2. Slope 0 has no such inverse, so y = b becomes the vertical line x = b.
      return (this.slope != 0.0)
          ? new NonVertical(
              1.0 / this.slope,
              -1.0 * intercept / this.slope,
              this)
          : new Vertical(intercept, this);
    }
  }

  /**
   * 不确定的 {@link Slope}（{@code slope()} 返回 NaN）的单例。
   */
  public static final class Undefined extends Slope {

    public static final Undefined INSTANCE = new Undefined();

    private Undefined() {}

    @Override
    public boolean isHorizontal() {
      return false;
    }

    @Override
    public boolean isVertical() {
      return false;
    }

    @Override
    public double slope() {
      return Double.NaN;
    }

    @Override
    public double valueAt(double x) {
      return Double.NaN;
    }

    @Override
    public Slope inverse() {
      return this;
    }

    @Override
    public String toString() {
      return "NaN";
    }
  }

  /**
   * 由一个已知点构建 {@link Slope}，再通过 {@link #withPoint(double, double)} 给出第二个点，
   * 或通过 {@link #withSlope(double)} 给出斜率。
   */
  public static final class LinePointBuilder {

    private final double x1;
    private final double y1;
    
    public Slope withPoint(double x2, double y2) {
      checkArgument(isFinite(x2) && isFinite(y2));
      // Equal x values give a vertical line, and identical points are rejected because they fix no
      // line. Otherwise through(1, 2).withPoint(3, 6) gives slope 4 / 2 = 2, and withSlope then
      // gives intercept 0. A quotient that overflows to infinity also ends as a vertical line.
      if (x2 == x1) {
        checkArgument(y2 != y1);
        return new Vertical(x1);
      } else {
        return withSlope((y2 - y1) / (x2 - x1));
      }
    }

    public Slope withSlope(double slope) {
      // NaN is rejected. An infinite slope cannot give an intercept, so it yields a vertical line
      // through x1.
      checkArgument(!Double.isNaN(slope));
      if (isFinite(slope)) {
        double intercept = y1 - (x1 * slope);
        return new NonVertical(slope, intercept);
      } else {
        return new Vertical(x1);
      }
    }

    private LinePointBuilder(double x1, double y1) {
      this.x1 = x1;
      this.y1 = y1;
    }
  }
}
