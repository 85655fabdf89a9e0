/*
 * Maps a touch point to a character offset of the view's layout and tells whether any
 * ClickableSpan covers it. Views that are not text views, have no layout yet or hold unspanned
 * text give false.
 */
package unnamed;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/** Whether a touch at (x, y) of a text view falls on a tappable span of its text. */
public final class SpanTouchUtils {
    private SpanTouchUtils() {
    }

    public static boolean isTouchOnSpan(View view, int x, int y) {
        if (!(view instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) view;
        Layout layout = textView.getLayout();
        if (layout == null || !(textView.getText() instanceof Spanned)) {
            return false;
        }
        // Touch coordinates are view-relative; removing padding and adding scroll moves them into
        // layout coordinates.
        int line = layout.getLineForVertical(y - textView.getTotalPaddingTop() + textView.getScrollY());
        int offset = layout.getOffsetForHorizontal(line, x - textView.getTotalPaddingLeft() + textView.getScrollX());
        return ((Spanned) textView.getText()).getSpans(offset, offset, ClickableSpan.class).length > 0;
    }
}
