/*
 * Extends LinkMovementMethod: on each finger lift it finds the URLSpan under the touch and reports
 * its URL to the listener. It then always hands the event to the parent method, which opens the
 * link.
 */
package com.alibaba.android.dingtalkim.activities;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import unnamed.UrlSpanInfo;

/**
 * Opens the links of a text as LinkMovementMethod does, and first tells its listener which link
 * was tapped.
 */
public class RimetURLSpanClickListenerMethod extends LinkMovementMethod {
    public interface RimetURLSpanClickListener {
        void onURLSpanClick(UrlSpanInfo urlSpanInfo);
    }

    private RimetURLSpanClickListener clickListener;

    public void setClickListener(RimetURLSpanClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only the lift counts, and only when a listener is set and the text has a layout.
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null && widget.getLayout() != null) {
            // Turns view coordinates into text-layout coordinates; for example, x 120 with 20 of
            // left padding and no scroll gives 100.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = widget.getLayout().getLineForVertical(y);
            int offset = widget.getLayout().getOffsetForHorizontal(line, x);
            URLSpan[] spans = buffer.getSpans(offset, offset, URLSpan.class);
            // Only the first span at the offset is reported; a tap on plain text reports nothing.
            if (spans.length > 0) {
                clickListener.onURLSpanClick(new UrlSpanInfo(spans[0].getURL()));
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
