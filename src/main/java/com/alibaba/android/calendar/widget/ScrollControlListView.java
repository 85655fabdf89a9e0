package com.alibaba.android.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * The schedule list: it tells whether a finger is dragging it (a touch move) and holds a scroll
 * lock while it scrolls, so that the header pagers it moves do not move it back.
 */
public class ScrollControlListView extends ListView {
    private boolean touchMoving;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private AbsListView.OnScrollListener scrollListener;

    public ScrollControlListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, state);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public void setOnScrollListViewListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public boolean isTouchMoving() {
        return touchMoving;
    }

    public void setTouchMoving(boolean moving) {
        touchMoving = moving;
    }

    /** Locked while the list scrolls. */
    public boolean isScrollLocked() {
        return scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchMoving = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            touchMoving = true;
        }
        return super.onTouchEvent(ev);
    }

    /** Drops the listeners (the page closed). */
    public void release() {
        scrollListener = null;
        setOnItemClickListener(null);
        setOnItemLongClickListener(null);
    }
}
