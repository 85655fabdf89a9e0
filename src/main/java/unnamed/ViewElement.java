package unnamed;

import android.graphics.Canvas;

/**
 * A value animated from {@code start} to {@code end}: {@link #update} takes the animation's
 * fraction (0 to 1) and {@link #draw} applies the current value.
 */
public abstract class ViewElement {
    public final float start;
    public final float end;
    private float value;

    public ViewElement(float start, float end) {
        this.start = start;
        this.end = end;
        this.value = start;
    }

    public void update(float fraction) {
        value = start + (end - start) * fraction;
    }

    public float getValue() {
        return value;
    }

    public abstract void draw(Canvas canvas);
}
