package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.UrlSpanInfo;

/**
 * A message text view whose links answer a tap: the listener is told the link first and opens it
 * itself when it answers true; otherwise the link opens as usual.
 */
public class LaiwangSpanFixTextView extends AppCompatTextView {

    /** Told of a tapped link; true when it handled the tap. */
    public interface RimetUrlSpanClickListener {
        boolean onClick(UrlSpanInfo link);
    }

    private RimetUrlSpanClickListener urlSpanClickListener;

    public LaiwangSpanFixTextView(Context context) {
        super(context);
    }

    public LaiwangSpanFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRimetUrlSpanClickListener(RimetUrlSpanClickListener listener) {
        this.urlSpanClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && urlSpanClickListener != null
                && getText() instanceof Spanned && getLayout() != null) {
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = getLayout().getLineForVertical(y);
            int offset = getLayout().getOffsetForHorizontal(line, x);
            URLSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, URLSpan.class);
            if (spans.length > 0 && urlSpanClickListener.onClick(new UrlSpanInfo(spans[0].getURL()))) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
