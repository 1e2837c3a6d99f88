/*
 * Holds an ordered list of keyframes, each with a progress fraction and a value, and turns an
 * animation fraction into a property value. ofFloat, ofInt and ofObject spread plain values evenly
 * over 0..1, and ofMixed picks a typed or generic set from keyframes it is given. getValue finds
 * the pair of keyframes around the fraction and applies the later keyframe's interpolator. It then
 * rescales the fraction to that interval and passes it, with the pair's values, to the evaluator.
 * setEvaluator must be called before getValue, which otherwise has no evaluator.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

public class KeyframeSet {
  public ArrayList<Keyframe> keyframes;
  public Keyframe firstKeyframe;
  public Keyframe lastKeyframe;
  public Interpolator interpolator;
  /**
   * 属性类型估值器
   */
  public Evaluator evaluator;
  public int valueCount;

  /**
   * At least one keyframe is required, because with none get(0) throws IndexOutOfBoundsException.
   * The last keyframe's interpolator is kept for the two-keyframe fast path in getValue.
   */
  public KeyframeSet(Keyframe... keyframes) {
    this.valueCount = keyframes.length;
    this.keyframes = new ArrayList<Keyframe>();
    this.keyframes.addAll(Arrays.asList(keyframes));
    this.firstKeyframe = this.keyframes.get(0);
    this.lastKeyframe = this.keyframes.get(this.valueCount - 1);
    this.interpolator = this.lastKeyframe.getInterpolator();
  }

  /**
   * 根据属性值类型，返回不同的KeyFrame数组。
   *
   * @param values 传入的属性值
   * @return 为float类型属性值创建对应的对象
   */
  public static KeyframeSet ofFloat(float... values) {
    // A single value becomes two keyframes so there is both a start and an end: ofFloat(5f) gives
    // a keyframe without a value at 0 and 5 at 1. With no values, the else branch reads values[0]
    // and throws ArrayIndexOutOfBoundsException.
    int numKeyframes = values.length;
    Keyframe.FloatKeyframe keyframes[] = new Keyframe.FloatKeyframe[Math.max(numKeyframes, 2)];
    if (numKeyframes == 1) {
      keyframes[0] = (Keyframe.FloatKeyframe) Keyframe.ofFloat(0f);
      keyframes[1] = (Keyframe.FloatKeyframe) Keyframe.ofFloat(1f, values[0]);
    } else {
      keyframes[0] = (Keyframe.FloatKeyframe) Keyframe.ofFloat(0f, values[0]);
      for (int i = 1; i < numKeyframes; ++i) {
        // Fractions are evenly spaced: for ofFloat(10, 20, 30) the keyframes sit at 0, 0.5 and 1.
        // ofInt and ofObject below use the same layout.
        keyframes[i] = (Keyframe.FloatKeyframe) Keyframe.ofFloat((float) i / (numKeyframes - 1), values[i]);
      }
    }
    return new FloatKeyframeSet(keyframes);
  }

  /**
   * 根据属性值类型，返回不同的KeyFrame数组。
   *
   * @param values 传入的属性值
   * @return 为int类型属性值创建对应的对象
   */
  public static KeyframeSet ofInt(int... values) {
    int numKeyframes = values.length;
    Keyframe.IntKeyframe keyframes[] = new Keyframe.IntKeyframe[Math.max(numKeyframes, 2)];
    if (numKeyframes == 1) {
      keyframes[0] = (Keyframe.IntKeyframe) Keyframe.ofInt(0f);
      keyframes[1] = (Keyframe.IntKeyframe) Keyframe.ofInt(1f, values[0]);
    } else {
      keyframes[0] = (Keyframe.IntKeyframe) Keyframe.ofInt(0f, values[0]);
      for (int i = 1; i < numKeyframes; ++i) {
        keyframes[i] = (Keyframe.IntKeyframe) Keyframe.ofInt((float) i / (numKeyframes - 1), values[i]);
      }
    }
    return new IntKeyframeSet(keyframes);
  }

  /**
   * 根据属性值类型，返回不同的KeyFrame数组。
   *
   * @param values 传入的属性值
   * @return 为Object类型属性值创建对应的对象
   */
  public static KeyframeSet ofObject(Object... values) {
    int numKeyframes = values.length;
    Keyframe.ObjectKeyframe keyframes[] = new Keyframe.ObjectKeyframe[Math.max(numKeyframes, 2)];
    if (numKeyframes == 1) {
      keyframes[0] = (Keyframe.ObjectKeyframe) Keyframe.ofObject(0f);
      keyframes[1] = (Keyframe.ObjectKeyframe) Keyframe.ofObject(1f, values[0]);
    } else {
      keyframes[0] = (Keyframe.ObjectKeyframe) Keyframe.ofObject(0f, values[0]);
      for (int i = 1; i < numKeyframes; ++i) {
        keyframes[i] = (Keyframe.ObjectKeyframe) Keyframe.ofObject((float) i / (numKeyframes - 1),
            values[i]);
      }
    }
    return new KeyframeSet(keyframes);
  }

  /**
   * 根据属性值类型，返回不同的KeyFrame数组。
   *
   * @param values 传入的属性值
   * @return 为混合类型属性值创建对应的对象
   */
  public static KeyframeSet ofMixed(Keyframe... values) {
    boolean valuesAreFloat = false;
    boolean valuesAreInt = false;
    boolean valuesAreColor = false;
    int numKeyframes = values.length;
    // Each keyframe sets one flag by its type; anything that is neither a float nor an int
    // keyframe counts under valuesAreColor.
    for (int i = 0; i < numKeyframes; ++i) {
      if (values[i] instanceof Keyframe.FloatKeyframe) {
        valuesAreFloat = true;
      } else if (values[i] instanceof Keyframe.IntKeyframe) {
        valuesAreInt = true;
      } else {
        valuesAreColor = true;
      }
    }
    // A typed subclass is chosen only when every keyframe is of that one type. Mixed input, other
    // types and an empty array fall through to the plain KeyframeSet, whose constructor throws on
    // empty input.
    if (valuesAreFloat && !valuesAreInt && !valuesAreColor) {
      Keyframe.FloatKeyframe floatKeyframes[] = new Keyframe.FloatKeyframe[numKeyframes];
      for (int i = 0; i < numKeyframes; ++i) {
        floatKeyframes[i] = (Keyframe.FloatKeyframe) values[i];
      }
      return new FloatKeyframeSet(floatKeyframes);
    } else if (valuesAreInt && !valuesAreFloat && !valuesAreColor) {
      Keyframe.IntKeyframe intKeyframes[] = new Keyframe.IntKeyframe[numKeyframes];
      for (int i = 0; i < numKeyframes; ++i) {
        intKeyframes[i] = (Keyframe.IntKeyframe) values[i];
      }
      return new IntKeyframeSet(intKeyframes);
    } else {
      return new KeyframeSet(values);
    }
  }

  @Override
  public KeyframeSet clone() {
    // Each keyframe's own clone() feeds a new plain KeyframeSet. The evaluator field is not passed
    // on, so setEvaluator is needed on the result before getValue.
    ArrayList<Keyframe> keyframes = this.keyframes;
    int numKeyframes = keyframes.size();
    Keyframe[] newKeyframes = new Keyframe[numKeyframes];
    for (int i = 0; i < numKeyframes; ++i) {
      newKeyframes[i] = keyframes.get(i).clone();
    }
    return new KeyframeSet(newKeyframes);
  }

  /**
   * 计算属性值：
   * 1.若当前值个数为2，则不断的取插值器取值，然后根据估值器，计算属性值；
   * 2.若当前动画进度，小于0.进度，则取第一个关键帧的下一个帧数，并获取该帧数对应的插值器
   * 然后根据估值器，计算属性值；
   * 3.若当前动画进度，大于等于1，则取当前最后一帧的前一帧，然后获取该帧对应的插值器，然后根据估值器，计算属性值
   *
   * @param fraction The elapsed, interpolated fraction of the animation.
   * @return 当前动画执行进度，对应的属性值
   */
  public Object getValue(float fraction) {
    // Special-case optimization for the common case of only two keyframes
    if (valueCount == 2) {
      // With two keyframes the whole range is one interval, so the interpolated fraction goes
      // straight to the evaluator. The interpolator used is the one the constructor took from the
      // last keyframe.
      if (interpolator != null) {
        fraction = interpolator.getInterpolation(fraction);
      }
      return evaluator.evaluate(fraction, firstKeyframe.getValue(), lastKeyframe.getValue());
    }
    if (fraction <= 0f) {  //当前进度小于0.根据估值器和该帧数之前的帧数的插值，估算属性值
      // Below the range the first interval is extrapolated: with keyframes at 0 and 0.5, fraction
      // -0.2 gives intervalFraction (-0.2 - 0) / 0.5 = -0.4, ignoring the interpolator.
      final Keyframe nextKeyframe = keyframes.get(1);
      final Interpolator interpolator = nextKeyframe.getInterpolator();
      if (interpolator != null) {
        fraction = interpolator.getInterpolation(fraction);
      }
      final float prevFraction = firstKeyframe.getFraction();
      float intervalFraction = (fraction - prevFraction) /
          (nextKeyframe.getFraction() - prevFraction);
      return evaluator.evaluate(intervalFraction, firstKeyframe.getValue(),
          nextKeyframe.getValue());
    } else if (fraction >= 1f) { //当前进度大于等于1，根据估值器和该帧数之前的帧数的插值，估算属性值
      // At or past the end the last interval is used and may extrapolate: keyframes at 0.5 and 1
      // with fraction 1.2 give (1.2 - 0.5) / 0.5 = 1.4, ignoring the interpolator.
      final Keyframe prevKeyframe = keyframes.get(valueCount - 2);
      final Interpolator interpolator = lastKeyframe.getInterpolator();
      if (interpolator != null) {
        fraction = interpolator.getInterpolation(fraction);
      }
      final float prevFraction = prevKeyframe.getFraction();
      float intervalFraction = (fraction - prevFraction) /
          (lastKeyframe.getFraction() - prevFraction);
      return evaluator.evaluate(intervalFraction, prevKeyframe.getValue(),
          lastKeyframe.getValue());
    }

    Keyframe prevKeyframe = firstKeyframe;
    // Walks forward to the first keyframe whose fraction is greater than the input. With keyframes
    // at 0, 0.5 and 1 and fraction 0.75, i = 2 is chosen, and intervalFraction is (0.75 - 0.5) /
    // 0.5 = 0.5 between the second and third values.
    for (int i = 1; i < valueCount; ++i) {
      Keyframe nextKeyframe = keyframes.get(i);
      if (fraction < nextKeyframe.getFraction()) {
        final Interpolator interpolator = nextKeyframe.getInterpolator();
        if (interpolator != null) {
          fraction = interpolator.getInterpolation(fraction);
        }
        final float prevFraction = prevKeyframe.getFraction();
        float intervalFraction = (fraction - prevFraction) /
            (nextKeyframe.getFraction() - prevFraction);
        return evaluator.evaluate(intervalFraction, prevKeyframe.getValue(),
            nextKeyframe.getValue());
      }
      prevKeyframe = nextKeyframe;
    }
    // shouldn't reach here
    return lastKeyframe.getValue();
  }

  public void setEvaluator(Evaluator evaluator) {
    this.evaluator = evaluator;
  }

  @Override
  public String toString() {
    // Builds a leading space followed by each value and two spaces, so values 1 and 2 give " 1  2
    // ".
    String returnVal = " ";
    for (int i = 0; i < valueCount; ++i) {
      returnVal += keyframes.get(i).getValue() + "  ";
    }
    return returnVal;
  }
}
