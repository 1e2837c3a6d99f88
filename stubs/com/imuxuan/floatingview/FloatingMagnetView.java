// Stand-in for FloatingView's FloatingMagnetView: a view one drags around that snaps to the nearer side edge when let go.
package com.imuxuan.floatingview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.MagnetViewListener;

public class FloatingMagnetView extends FrameLayout {
    private MagnetViewListener magnetViewListener;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragging;

    public FloatingMagnetView(Context context) {
        super(context);
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    if (magnetViewListener != null) {
                        magnetViewListener.onDragStart(this);
                    }
                }
                setX(downX + event.getRawX() - downRawX);
                setY(downY + event.getRawY() - downRawY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveToEdge();
                    if (magnetViewListener != null) {
                        magnetViewListener.onDragEnd(this);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(200).start();
    }
}
