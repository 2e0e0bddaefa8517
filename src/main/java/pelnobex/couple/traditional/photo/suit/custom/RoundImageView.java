/*
 * Clips the picture to a rounded rectangle the size of the view before ImageView draws it.
 */
package pelnobex.couple.traditional.photo.suit.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to rounded corners.
 */
public class RoundImageView extends ImageView {

    private final Path path = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 8dp converted to pixels; at density 2.0, for example, the corner radius is 16px.
        float radius = 8 * getResources().getDisplayMetrics().density;
        // The field path is reset and rebuilt on each draw, so a change in view size gives the
        // current bounds.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
