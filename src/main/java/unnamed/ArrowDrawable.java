/*
 * Draws a filled arrow pointing down, sized to the drawable's bounds, using the inherited paint.
 * The outline Path is cached and rebuilt only when the bounds' width or height differs from the
 * previous draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * 箭头图标
 *
 */
public class ArrowDrawable extends BasePaintDrawable {



    /**
     * These start at zero, so bounds of 0 by 0 never trigger a rebuild and an empty path is drawn.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;
    private Path arrowPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int tWidth = rect.width();
        int tHeight = rect.height();


        if (lastWidth != tWidth || lastHeight != tHeight) {
            // The stem is 30/225 of the width in integer math, so a width of 225 gives 30. The
            // barb offsets use sin 45° ≈ 0.707, turning a stem of 30 into about 21.2 and 42.4.
            int stemWidth = tWidth *30 / 225;
            float pathArrowWidth = (float) (stemWidth * Math.sin(Math.PI / 4));
            float pathArrowHeight = (float) (stemWidth / Math.sin(Math.PI / 4));
            arrowPath.reset();
            // The outline starts at the tip (bottom centre) and runs through the left barb, up the
            // left stem edge, across the top and down the right stem edge. It then takes the right
            // barb and closes at the tip.
            arrowPath.moveTo(tWidth / 2, tHeight);
            arrowPath.lineTo(0, tHeight / 2);
            arrowPath.lineTo(pathArrowWidth, tHeight / 2 - pathArrowWidth);
            arrowPath.lineTo(tWidth / 2 - stemWidth / 2, tHeight - pathArrowHeight - stemWidth / 2);
            arrowPath.lineTo(tWidth / 2 - stemWidth / 2, 0);
            arrowPath.lineTo(tWidth / 2 + stemWidth / 2, 0);
            arrowPath.lineTo(tWidth / 2 + stemWidth / 2, tHeight - pathArrowHeight - stemWidth / 2);
            arrowPath.lineTo(tWidth - pathArrowWidth, tHeight / 2 - pathArrowWidth);
            arrowPath.lineTo(tWidth, tHeight / 2);
            arrowPath.close();

            lastWidth = tWidth;
            lastHeight = tHeight;
        }

        canvas.drawPath(arrowPath, paint);
    }

}
