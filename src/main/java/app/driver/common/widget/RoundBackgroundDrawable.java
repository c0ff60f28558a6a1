/*
 * Fills its bounds with a solid triangle. The direction, fixed at construction, decides whether
 * the apex sits at the top centre or the bottom centre.
 */
package app.driver.common.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The small arrow under or above an info bubble: a triangle in one colour that points up (TOP) or
 * down (BOTTOM) and fills the view's bounds.
 */
public class RoundBackgroundDrawable extends Drawable {
    /**
     * Any direction other than TOP, BOTTOM included, draws the downward triangle.
     */
    public static final int TOP = 12;
    public static final int BOTTOM = 13;

    private final int direction;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundBackgroundDrawable(int direction, int color) {
        this.direction = direction;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The path is rebuilt on each draw so it follows the current bounds.
        Path path = new Path();
        if (direction == TOP) {
            // Pointing up puts the apex at the top centre and the base along the bottom edge;
            // close() adds the third side.
            path.moveTo(b.exactCenterX(), b.top);
            path.lineTo(b.right, b.bottom);
            path.lineTo(b.left, b.bottom);
        } else {
            path.moveTo(b.left, b.top);
            path.lineTo(b.right, b.top);
            path.lineTo(b.exactCenterX(), b.bottom);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the colour's alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
