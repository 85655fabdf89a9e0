/*
 * Tracks one pressed link across a touch gesture. Down presses the link under the finger and
 * selects its text range. Moving off that link releases it. Up or cancel ends the gesture, and
 * only up clicks.
 */
package unnamed;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link taps of an AutoLinkTextView: the link under the finger is drawn pressed until the finger
 * lifts (then its click runs) or leaves it.
 */
public class AutoLinkMovementMethod extends LinkMovementMethod {
    /**
     * The link pressed since ACTION_DOWN; null when the touch began off any link or has since left
     * it.
     */
    private AutoLinkClickableSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            AutoLinkClickableSpan now = spanAt(widget, buffer, event);
            // Once cleared, this stays null, so sliding back onto the link neither presses it
            // again nor clicks on lift.
            if (pressedSpan != null && now != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // Every action other than down or move ends the gesture here, so ACTION_CANCEL just
            // releases the link.
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                if (action == MotionEvent.ACTION_UP) {
                    pressedSpan.onClick(widget);
                }
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        widget.invalidate();
        // Returns true for every event, so touches that hit no link are consumed as well.
        return true;
    }

    private static AutoLinkClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        if (widget.getLayout() == null) {
            return null;
        }
        // Converts the touch point to layout coordinates by removing padding and adding the scroll
        // offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        AutoLinkClickableSpan[] spans = buffer.getSpans(offset, offset, AutoLinkClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
