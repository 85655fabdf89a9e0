package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Rounds a view's corners while it draws its content: {@link #beforeDispatchDraw} clips the canvas
 * to the view's bounds with the corners cut at the radius, {@link #afterDispatchDraw} lifts the clip.
 * A radius of 0 or less leaves the view square.
 */
public class RoundCornerHelper {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private int mRadius;
    private int mSaveCount = -1;

    public void setRadius(View view, int radius) {
        mRadius = radius;
        if (view != null) {
            view.invalidate();
        }
    }

    public boolean isDisabled() {
        return mRadius <= 0;
    }

    public void beforeDispatchDraw(View view, Canvas canvas) {
        mRect.set(0, 0, view.getWidth(), view.getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        mSaveCount = canvas.save();
        canvas.clipPath(mPath);
    }

    public void afterDispatchDraw(View view, Canvas canvas) {
        if (mSaveCount >= 0) {
            canvas.restoreToCount(mSaveCount);
            mSaveCount = -1;
        }
    }
}
