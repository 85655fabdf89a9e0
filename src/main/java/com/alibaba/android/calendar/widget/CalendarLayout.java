package com.alibaba.android.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.calendar.base.interfaces.CalendarLayoutListener;

import unnamed.CalendarResIds;

/**
 * The schedule home's calendar header: the week and month pagers, over the title of the week a
 * list scrolls through. Its delegates say what lies under it; its listeners are told when it
 * folds or opens.
 */
public class CalendarLayout extends LinearLayout {
    /** Asks for the views under the header to be laid out again. */
    public interface CalendarLayoutRequestDelegate {
        void requestLayout();
    }

    /** Told whether the header's pagers are being scrolled. */
    public interface CalendarScrollListener {
        void onScrollStateChanged(boolean isBusy);
    }

    /** Says whether the view under the header has scrolled away from its top. */
    public interface CalendarLayoutDelegate {
        boolean isBottomViewScrolled();
    }

    private final TextView weekTitle;
    private CalendarLayoutRequestDelegate requestDelegate;
    private CalendarLayoutListener layoutListener;
    private CalendarScrollListener scrollListener;
    private CalendarLayoutDelegate layoutDelegate;
    private boolean weekListOptEnabled;
    private boolean showBottomDate;

    private final GestureDetector gestureDetector;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekTitle = new TextView(context);
        weekTitle.setVisibility(GONE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(true);
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                setOpen(velocityY > 0);
                return true;
            }
        });
    }

    /** The week title goes under the pagers of the layout file. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(weekTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A downward fling opens the month, an upward one folds it to the week; the month does not
     * open while the view under the header is scrolled away from its top.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        if ((ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL)
                && scrollListener != null) {
            scrollListener.onScrollStateChanged(false);
        }
        return false;
    }

    /** Shows the month pager ({@code open}) or the week pager. */
    public void setOpen(boolean open) {
        if (open && layoutDelegate != null && layoutDelegate.isBottomViewScrolled()) {
            return;
        }
        View week = findViewById(CalendarResIds.calendar_week_pager);
        View month = findViewById(CalendarResIds.calendar_month_pager);
        if (week == null || month == null || (month.getVisibility() == VISIBLE) == open) {
            return;
        }
        month.setVisibility(open ? VISIBLE : GONE);
        week.setVisibility(open ? GONE : VISIBLE);
        if (layoutListener != null) {
            layoutListener.onOpen(open);
            layoutListener.onFold(!open);
        }
        if (requestDelegate != null) {
            requestDelegate.requestLayout();
        }
    }

    public void setCalendarLayoutRequestDelegate(CalendarLayoutRequestDelegate delegate) {
        requestDelegate = delegate;
    }

    public void setCalendarLayoutListener(CalendarLayoutListener listener) {
        layoutListener = listener;
    }

    public void setCalendarScrollListener(CalendarScrollListener listener) {
        scrollListener = listener;
    }

    public void setCalendarLayoutDelegate(CalendarLayoutDelegate delegate) {
        layoutDelegate = delegate;
    }

    /** Lets the week pager stand in for the month while a list scrolls under it. */
    public void setWeekListOptEnabled(boolean enabled) {
        weekListOptEnabled = enabled;
    }

    public void setBackGround(int color) {
        setBackgroundColor(color);
    }

    /** Whether the title of the week a list scrolls through is shown under the pagers. */
    public void setShowBottomDate(boolean show) {
        showBottomDate = show;
        if (!show) {
            weekTitle.setVisibility(GONE);
        }
    }

    /** Shows {@code title} as the title of the week scrolled to (where the bottom date is shown), or hides it. */
    public void showWeekTitle(String title, boolean show) {
        weekTitle.setText(title);
        weekTitle.setVisibility(show && showBottomDate ? View.VISIBLE : View.GONE);
    }
}
