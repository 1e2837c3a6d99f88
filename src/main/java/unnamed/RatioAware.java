/*
 * Abstract NativeAdRenderer that keeps the ratio passed to setRatio in a public field;
 * DEFAULT_RATIO is 16:9.
 */
package unnamed;

public abstract class  RatioAware implements NativeAdRenderer{

    public static final float DEFAULT_RATIO = 16F/9F;
    public float ratio ;

    @Override
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }


}
