/*
 * A RecyclerView for chat messages that turns off over-scroll effects and lets an optional
 * GestureDetector watch touch events before the list decides on interception. It also traces
 * programmatic scroll calls to the log. All three constructors end in init, so the over-scroll
 * setting holds however the view is created.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.Logger;

public class ChatMsgRecyclerView extends RecyclerView {
    private static transient IpChange $ipChange;

    /**
     * Long-press callback that receives the item view and its position and returns a boolean.
     */
    public interface OnItemLongClickListener {
        boolean onLongClick(View v, int position);
    }

    /**
     * Null by default; while it is null, touch events are not observed.
     */
    public GestureDetector gestureDetector;

    public ChatMsgRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public ChatMsgRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatMsgRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        if (AndroidInstantRuntime.support($ipChange, "1136994083")) {
            $ipChange.ipc$dispatch("1136994083", new Object[]{this});
            return;
        }
        // OVER_SCROLL_NEVER removes the edge effect when the list reaches either end.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (AndroidInstantRuntime.support($ipChange, "852260850")) {
            return (boolean) $ipChange.ipc$dispatch("852260850", new Object[]{this, e});
        }
        // The detector only sees events that pass through interception; once the list or a child
        // takes a gesture, the rest of that gesture bypasses this method. The detector's result is
        // ignored, so interception stays with RecyclerView.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (AndroidInstantRuntime.support($ipChange, "-1634916017")) {
            $ipChange.ipc$dispatch("-1634916017", new Object[]{this, x, y});
            return;
        }
        // The trace is written after the scroll returns and shows the requested values, not the
        // distance actually moved.
        super.scrollBy(x, y);
        Logger.trace("MsgRecyclerViewTrace", "scrollBy x=", x, " y=", y);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (AndroidInstantRuntime.support($ipChange, "1168956843")) {
            $ipChange.ipc$dispatch("1168956843", new Object[]{this, x, y});
            return;
        }
        // RecyclerView does not scroll to an absolute position through scrollTo, but the call is
        // still traced.
        super.scrollTo(x, y);
        Logger.trace("MsgRecyclerViewTrace", "scrollTo x=", x, " y=", y);
    }

    @Override
    public void scrollToPosition(int position) {
        if (AndroidInstantRuntime.support($ipChange, "489883425")) {
            $ipChange.ipc$dispatch("489883425", new Object[]{this, position});
            return;
        }
        super.scrollToPosition(position);
        Logger.trace("MsgRecyclerViewTrace", "scrollToPosition pos=", position);
    }

    /**
     * Passing null stops the forwarding of touch events.
     */
    public void setGestureDetector(GestureDetector gestureDetector) {
        if (AndroidInstantRuntime.support($ipChange, "1411737264")) {
            $ipChange.ipc$dispatch("1411737264", new Object[]{this, gestureDetector});
            return;
        }
        this.gestureDetector = gestureDetector;
    }
}
