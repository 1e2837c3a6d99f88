/*
 * Draws a loading spinner of twelve capsule-shaped spokes with rising alpha, rotated about the
 * centre of the bounds. The spoke path is cached and rebuilt only when the bounds size changes. A
 * repeating ValueAnimator counts from 30 to 3600 over ten seconds. Each update snaps the value to
 * a multiple of 30 degrees, stores it in rotation and invalidates, so draw repaints at the new
 * angle.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener{
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotation = 0;
    public Path path = new Path();
    public ValueAnimator animator;


    public SpinnerDrawable() {
        // 3600 degrees over 10 s is about one turn per second, in 30-degree steps.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10 * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        // Spoke half-thickness is one twentieth of the width, at least 1 px. For w=100, min=5: the
        // spoke spans x 70..100 and y h/2±5, with round ends centred at 75 and 95.
        int min = Math.max(1, w / 20);
        if(lastWidth != w || lastHeight != h){
            path.reset();
            path.addCircle(w-min ,h/2, min, Path.Direction.CW);
            path.addRect(w-min*5,h/2-min ,w-min, h/2+min, Path.Direction.CW);
            path.addCircle(w-min*5,h/2, min, Path.Direction.CW);
            lastWidth = w;
            lastHeight = h;
        }
        // save and restore keep the accumulated rotations from affecting later drawing on the
        // canvas.
        canvas.save();
        canvas.rotate(rotation, w/2, h/2);
        // 12条辐条，每条旋转30度并逐渐加深透明度
        for(int i=0;i<12;i++){
            // Alpha rises by 17 per spoke, starting at 85.
            paint.setAlpha((i+5)*17);
            // Rotations accumulate and are applied before drawing, so the first spoke sits at
            // rotation+30 degrees.
            canvas.rotate(30.0F,w/2,h/2);
            canvas.drawPath(path,paint);
        }
        canvas.restore();
    }

    @Override
    public void start() {
        // The listener is added only when not running, so repeated start calls while running do
        // not register it twice.
        if(!animator.isRunning()){
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        // All listeners, this one included, are removed before cancel, so no further rotation
        // updates arrive.
        if(animator.isRunning()){
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }

    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animValue = (int) animation.getAnimatedValue();
        //按30度步长取整
        rotation= (animValue/30)*30;
        invalidateSelf();
    }
}
