/*
 * Draws a ring progress indicator sized from the smaller of the view's width and height. It paints
 * a faint full-circle track, then a sweep-gradient arc for the progress starting at the top, and
 * optionally the percentage in the center. Each setter stores its value and calls invalidate, so
 * the change appears on the next onDraw.
 */
package com.lorvaria.cleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 小组件上的圆环进度（渐变色圆弧，可选中间显示百分比），画好后转成位图放进 RemoteViews
 */
public class WidgetCircleProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int[] colors = {Color.BLUE, Color.BLUE};
    private int progress;
    private boolean withText = true;

    public WidgetCircleProgressView(Context context) {
        this(context, null);
    }

    public WidgetCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x1F000000);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWithText(boolean withText) {
        this.withText = withText;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps to the range 0 to 100: 130 becomes 100 and -5 becomes 0, which keeps the arc
        // within one full turn.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        // The stroke is a tenth of the side, so a 200 px view gets a 20 px stroke.
        float stroke = size / 10f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        // Insets the oval by a full stroke width on each side. In the 200 px example the arc is
        // drawn on a 20 to 180 box, so the stroke stays inside the view.
        oval.set(stroke, stroke, size - stroke, size - stroke);
        // A new gradient is built on every draw from colors. SweepGradient needs at least two
        // colors, and the default array provides two.
        progressPaint.setShader(new SweepGradient(size / 2f, size / 2f, colors, null));
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at -90 degrees, which is 12 o'clock, and sweeps clockwise 3.6 degrees per
        // percent, so 25 gives a 90 degree arc.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
        if (withText) {
            textPaint.setColor(colors[0]);
            textPaint.setTextSize(size / 4f);
            // Centers the text vertically by shifting the baseline by half of descent plus ascent,
            // since ascent is negative. The text color is the first gradient color.
            canvas.drawText(progress + "%", size / 2f, size / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
