/*
 * Moving lightning bolts for a canvas animation, in two forms: a thin stroked line (createInitial)
 * or a bitmap held by a ResultBaseView (createWithBolt, createWithRandomLighting). The factories
 * pick a random start on the top or right edge and start a 500 ms movement down and to the left.
 * draw paints the bolt in its current state, and the owner polls isFinished to learn when the
 * movement has ended.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import com.lorvaria.cleaner.R;

import java.util.Random;

public class LightningBolt {
    /**
     * createWithRandomLighting picks one of these ids uniformly by using the array length as the
     * bound, so an added id joins the pool without other changes.
     */
    private static final int lightingResIds[] = {
            R.mipmap.boost_anim_lighting_1,
            R.mipmap.boost_anim_lighting_2,
            R.mipmap.boost_anim_lighting_3,
            R.mipmap.boost_anim_lighting_4,
            R.mipmap.boost_anim_lighting_5,
            R.mipmap.boost_anim_lighting_6,
    };

    /**
     * Stays null for line bolts, and draw then strokes a line with paint instead.
     */
    private ResultBaseView bolt;
    private Paint paint;
    private float originY;
    private float originX;
    private float length;
    /**
     * Set to sqrt(3) only by createWithBolt; for createInitial bolts it stays 0, so startAnimation
     * takes its 1:1 branch.
     */
    private float slopeFactor;
    private boolean finished;

    /**
     * Anti-aliasing smooths the diagonal line; the color comes from a decoded string.
     */
    public LightningBolt() {
        paint = new Paint();
        paint.setColor(Color.parseColor(StringDecoder.decode("EgNXUFFVUlRW")));
        paint.setAntiAlias(true);
    }

    public static LightningBolt createWithRandomLighting(Context context, int w, int h, boolean fromRight) {
        Random random = new Random();
        int resId = lightingResIds[random.nextInt(lightingResIds.length)];

        return createWithBolt(new ResultBaseView(context, resId), w, h, fromRight);
    }

    /**
     * Example: with w = 1000 and a random value of 0.5, length = (0.1 + 0.1) * 1000 = 200. The
     * stroke width falls between 6 and 11.
     */
    public static LightningBolt createInitial(int w, int h, boolean fromRight) {
        LightningBolt bolt = new LightningBolt();
        Random random = new Random();

        bolt.length = (0.1f + random.nextFloat() * 0.2f) * w;
        bolt.paint.setStrokeWidth(6 + random.nextFloat() * 5);

        // When fromRight is true the bolt starts on the top edge; otherwise it starts on the right
        // edge (x = w) at a random height.
        if (fromRight) {
            bolt.originX = random.nextFloat() * w;
            bolt.originY = 0;
        } else {
            bolt.originX = w;
            bolt.originY = random.nextFloat() * h;
        }
        bolt.startAnimation(w, h);
        return bolt;
    }

    public static LightningBolt createWithBolt(ResultBaseView bolt, int w, int h, boolean fromRight) {
        Random random = new Random();
        LightningBolt lightningBolt = new LightningBolt();
        lightningBolt.bolt = bolt;

        if (fromRight) {
            lightningBolt.originX = random.nextFloat() * w;
            // Starting one bitmap height above the top keeps the image off-screen until it moves
            // in.
            lightningBolt.originY = -bolt.getBitmapHeight();
        } else {
            lightningBolt.originX = w;
            lightningBolt.originY = -bolt.getBitmapHeight() + w * random.nextFloat();
        }
        // Over 500 ms the end point lies w to the left and w * sqrt(3) lower. For w = 1000 that is
        // 1000 left and about 1732 down, 60 degrees below horizontal.
        float slope = (float) Math.sqrt(3.0f);
        lightningBolt.slopeFactor = slope;
        ValueAnimator a = bolt.createMoveAnimator(
                lightningBolt.originX, lightningBolt.originX - w,
                lightningBolt.originY, lightningBolt.originY + w * slope,
                500
        );
        // The scale falls between 0.5 and 1.0.
        bolt.setScale(0.5f + random.nextFloat() * 0.5f);
        bolt.setAnimator(a);

        bolt.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lightningBolt.finished = true;
            }
        });
        return lightningBolt;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        if (bolt == null) {
            // Example: with origin (500, 300) and length 200, the line runs to (700, 100), up and
            // to the right.
            canvas.drawLine(originX, originY, originX + length, originY - length, paint);
        } else {
            bolt.draw(canvas);
        }
        canvas.restore();
    }

    public boolean isFinished() {
        return finished;
    }

    public void startAnimation(int w, int h) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        // Frames compute the position from these fixed start values, so no error builds up from
        // frame to frame.
        final float startX = originX, startY = originY;
        final int width = w;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // Example: with width 1000 and length 200, x ends 1200 left of startX. With
                // slopeFactor 0, y ends 1200 below startY.
                originX = startX - value * (width + length);
                if (slopeFactor == 0) {
                    originY = startY + value * (width + length);
                } else {
                    originY = startY + value * (width + length * slopeFactor);
                }
            }
        });
        animator.setDuration(500);
        animator.setRepeatCount(0);
        animator.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        // finished flips only when the set ends, so a bolt whose set is never started is never
        // reported as finished.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finished = true;
            }
        });
        set.start();
    }
}
