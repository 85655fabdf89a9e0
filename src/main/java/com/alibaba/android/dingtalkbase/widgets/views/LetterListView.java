/*
 * Draws a column of index letters down the view and reports the letter under the finger while the
 * user touches or slides along it. setLetters supplies the letters and redraws. onDraw splits the
 * height into equal cells, one per letter. onTouchEvent maps the touch's y into the same cells and
 * calls the listener only when the cell changes. The touched index is shared between touch events,
 * so one slide reports each letter once.
 */
package com.alibaba.android.dingtalkbase.widgets.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index at the side of a list: the letters stacked top to bottom; touching or sliding
 * over one tells the listener that letter.
 */
public class LetterListView extends View {

    /** Told the letter under the finger. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * One paint is shared by every letter; the constructor sets it to grey, centred, 12sp text.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null: setLetters swaps null for an empty array, so onDraw and onTouchEvent can read
     * length directly.
     */
    private String[] letters = new String[0];
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the letter last reported, or -1 when no finger is down; a move inside the same cell
     * is ignored by comparing against it.
     */
    private int touched = -1;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the size follow the user's font scale, as sp units do.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(String[] letters) {
        this.letters = letters == null ? new String[0] : letters;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Each letter gets an equal slice of the height, e.g. a height of 260 with 26 letters
        // gives 10 per cell.
        float cell = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // The x is the horizontal middle, which works because the paint is centre-aligned; the
            // baseline is the cell's middle minus half of (descent + ascent). With cell 10, ascent
            // -9 and descent 3, letter 0 sits at 5 + 3 = 8, centring the glyph.
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            // Returning false with no letters lets the touch pass to the views underneath.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Clearing the index when the finger lifts means the next touch reports its letter
            // even if it lands on the same one.
            touched = -1;
            return true;
        }
        // y divided by height picks the cell: y 35 of height 260 with 26 letters gives 3.5, which
        // truncates to 3.
        int index = (int) (event.getY() / getHeight() * letters.length);
        // Clamped because a slide can go above the top or past the bottom, giving a negative index
        // or one past the last letter.
        index = Math.max(0, Math.min(letters.length - 1, index));
        if (index != touched) {
            touched = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
        }
        return true;
    }
}
