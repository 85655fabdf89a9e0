package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;

/** Draws a view (laid out at its own size) in place of the text it covers, centred on the line. */
public class ViewSpanHolder extends ReplacementSpan {
    private final View view;

    public ViewSpanHolder(View view) {
        this.view = view;
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return view.getWidth();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        canvas.translate(x, top + (bottom - top - view.getHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }
}
