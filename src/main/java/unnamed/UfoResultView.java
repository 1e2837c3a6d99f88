/*
 * Result-screen view that flies an icon in from off the left edge, then shows a light drawable
 * under it, and later flies the icon out upward while shrinking it. The animationStarted flag
 * links the two phases: the entry animator's end listener sets it, and playResultAnimation clears
 * it, so the light shows only between the two animations.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.lorvaria.cleaner.R;

public class UfoResultView extends ResultBaseView {
    private Drawable ufoDrawable;
    private boolean animationStarted;

    public UfoResultView(Context context, int height) {
        super(context, height);
        ufoDrawable = loadDrawable(context, R.mipmap.junk_clean_result_ufo_light);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The light is drawn before super.onDraw, so the icon is painted on top of it.
        if (animationStarted && ufoDrawable != null) {
            canvas.save();
            // Integer division for x. For example, with posX 300, a light 200 wide and an icon 120
            // wide, x = 300 - 100 + 60 = 260.
            canvas.translate(posX - ufoDrawable.getIntrinsicWidth() / 2 + icon.getIntrinsicWidth() / 2,
                    posY + icon.getIntrinsicHeight() / 1.2f);
            ufoDrawable.draw(canvas);
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    /**
     * 飞入动画
     * @param w 画布宽度
     * @param h 画布高度
     */
    public void startEntryAnimation(int w, int h) {
        // The icon travels from -iconWidth to the horizontal center, and from h to (h -
        // iconHeight) / 2.3, over 1000 ms. For example, with w 1080 and an icon 120 wide, x ends
        // at 480.
        int translateHorizontal = (w - icon.getIntrinsicWidth()) / 2;
        float translateVertical = (h - icon.getIntrinsicHeight()) / 2.3f;
        ValueAnimator ufoAnimator = createTranslateAnimator(-icon.getIntrinsicWidth(), translateHorizontal, h, translateVertical, 1000);
        ufoAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationStarted = true;
            }
        });
        startAnimator(ufoAnimator);
    }

    /**
     * 飞走动画
     * @param w 画布宽度
     * @param h 画布高度
     */
    public void playResultAnimation(int w, int h) {
        resetLayout();
        // x stays at the center while y rises from the resting height to -iconHeight, just above
        // the top. At the same time the scale goes from 1 to 0.75, all over 300 ms.
        playTogether(
                createTranslateAnimator(
                        w / 2 - icon.getIntrinsicWidth() / 2,
                        w / 2 - icon.getIntrinsicWidth() / 2,
                        (h - icon.getIntrinsicHeight()) / 2.3f,
                        -icon.getIntrinsicHeight(), 300),
                createScaleAnimator(1f, 0.75f, 300));
        startIdle();
        // Clearing the flag stops the light from being drawn while the icon flies out.
        animationStarted = false;
    }
}
