/*
 * Serves as one RecyclerView scroll listener that both measures scroll speed for a stats report
 * and turns raw scroll callbacks into chat-list events. onScrollStateChanged stamps the start of a
 * drag. When the list reaches idle, it reports pixels per millisecond and clears the counters that
 * onScrolled builds up. onScrolled needs a LinearLayoutManager. It preloads a message just above
 * the viewport while moving up, tracks the top and bottom edges, and schedules at most one
 * previous-page load per item count. Both callbacks then forward to the optional scrollListener,
 * and the derived events go to the OnListScrollListener.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.IChatMsgView;
import com.alibaba.android.dingtalkim.chatv2.listener.OnListScrollListener;
import com.alibaba.wukong.im.Message;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.BaseMsgViewModel;
import unnamed.MainHandler4;
import unnamed.MessagePreloader;
import unnamed.ScrollStatsReporter;

/**
 * 这个代理主要就是为了在一个 scroll listener 上同时实现 scroll stats reporter 和其他逻辑.
 */
public class ChatMsgScrollProxy extends RecyclerView.OnScrollListener {
    /**
     * When a replacement is registered for a method's id, that method forwards the call to it and
     * skips its own body; each method here starts with this check.
     */
    private static transient IpChange $ipChange;

    /**
     * The context is later tested for IChatMsgView to reach its layout preloader. The dataProvider
     * must be set before any upward scroll, because onScrolled uses it without a null check.
     */
    public ChatMsgScrollProxy(Context context, ListDataProvider dataProvider) {
        this.context = context;
        this.dataProvider = dataProvider;
    }

    /** 是否在列表顶部 */
    public boolean isAtTop = false;
    /** 是否在列表底部 */
    public boolean isAtBottom = true;
    /** 是否允许向上滑动时加载历史消息 */
    public boolean loadPreviousEnabled;

    /**
     * Receives the top, bottom, previous-page and user-scroll events; while null, those events are
     * dropped.
     */
    public OnListScrollListener listener;
    /**
     * Optional downstream listener; both callbacks forward to it after their own work.
     */
    public RecyclerView.OnScrollListener scrollListener;

    /**
     * First visible position from the previous onScrolled call; it stays -1 until the first call,
     * which suppresses the first top event and the upward checks.
     */
    public int lastFirstVisiblePosition = -1;
    /**
     * Item count seen on the previous call; a change re-arms the previous-page request.
     */
    public int lastItemCount;
    /**
     * Set once a previous-page load is scheduled, so further upward moves schedule nothing until
     * the item count changes.
     */
    public boolean previousPageRequested;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (AndroidInstantRuntime.support($ipChange, "619511996")) {
            $ipChange.ipc$dispatch("619511996", new Object[]{this, recyclerView, newState});
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
        // Only a finger drag starts a measurement; the settling that follows a fling keeps the
        // start time of the drag that caused it.
        userScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING;
        if (userScrolling) {
            scrollStartTime = SystemClock.uptimeMillis();
        } else {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollEndTime = SystemClock.elapsedRealtime();
                // The duration is taken on the uptime clock, the same clock as scrollStartTime.
                long spendTime = SystemClock.uptimeMillis() - scrollStartTime;

                // Requires at least one counted step and a positive duration, which also rules out
                // dividing by zero; for example, 1200 px over 400 ms reports 3.0 px per ms.
                if (pendingScrollCount > 0 && spendTime > 0) {
                    float speed = 1f * accumulatedScroll / spendTime;

                    ScrollStatsReporter.getInstance().reportScrollSpeed(speed, scrollItemCount);
                }

                // Counters are cleared on every idle, whether or not a report was sent, so the
                // next drag starts from zero.
                accumulatedScroll = 0L;
                pendingScrollCount = 0;
                scrollItemCount = 0;
            }
        }

        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(recyclerView, newState);
        }
    }
    /**
     * Number of onScrolled steps with a vertical move while not idle, since the last idle.
     */
    public long pendingScrollCount = 0;
    /**
     * Sum of absolute vertical pixels over the same span; it is the numerator of the reported
     * speed.
     */
    public long accumulatedScroll = 0;

    /**
     * Uptime in milliseconds when the current drag began.
     */
    public long scrollStartTime;
    public long scrollEndTime;
    /**
     * True only in the dragging state; it gates onUserScroll.
     */
    public boolean userScrolling;

    /**
     * Passed along with the speed report and reset to zero on idle.
     */
    public int scrollItemCount;

    public final Context context;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (AndroidInstantRuntime.support($ipChange, "1396765667")) {
            $ipChange.ipc$dispatch("1396765667", new Object[]{this, recyclerView, dx, dy});
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        // Moves while idle and purely horizontal moves are not counted; the absolute value lets up
        // and down scrolls both add.
        if (dy != 0 && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            pendingScrollCount++;
            accumulatedScroll += Math.abs(dy);
        }
        // Without a LinearLayoutManager the method returns here, skipping edge tracking,
        // preloading, forwarding to scrollListener, and onUserScroll.
        LinearLayoutManager layoutManager = recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? (LinearLayoutManager) recyclerView.getLayoutManager() : null;

        if(layoutManager == null) {
            return;
        }

        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int visibleCount = layoutManager.getChildCount();
        int totalItemCount= layoutManager.getItemCount();

        // A first visible position smaller than last time means the content moved toward earlier
        // items.
        if(lastFirstVisiblePosition != -1 && firstVisiblePosition < lastFirstVisiblePosition) {
            // The target is two data positions above the first visible item, e.g. data position 10
            // prefetches 8; targets that fall outside the data range are skipped.
            int prefetchPos = dataProvider.getDataPosition(firstVisiblePosition) - 2;
            if(prefetchPos >= 0 && prefetchPos < dataProvider.getItemCount()) {
                BaseMsgViewModel viewModel = dataProvider.getItem(prefetchPos);
                // A null view model passes a null message to both preloaders.
                Message message = viewModel != null ? viewModel.getMessage() : null;
                MessagePreloader.Companion.getInstance().preload(message);

                // Layout preloading happens only when the context is an IChatMsgView.
                if(context instanceof IChatMsgView) {
                    ((IChatMsgView) context).getLayoutPreloadScrollPreLoader().preloadLayout(message);
                }
            }
        }

        // Edge events fire only on the move into an edge; leaving it just clears the flag, so the
        // next arrival fires again.
        if(firstVisiblePosition == 0) {
            if(!isAtTop) {
                isAtTop = true;
                // 首次滚动时不回调滚动到顶部事件
                if(lastFirstVisiblePosition >= 0) {
                    if (listener != null) {
                        listener.onScrollToTop();
                    }
                }
            }
        } else {
            if (isAtTop) {
                isAtTop = false;
            }
        }

        // The list is at the bottom when the laid-out children reach the last item, e.g. first 90
        // plus 10 children equals 100 items; because isAtBottom starts true, the bottom event
        // fires only after the list has left the bottom once.
        if(visibleCount + firstVisiblePosition == totalItemCount) {
            if (!isAtBottom) {
                isAtBottom = true;
                if (listener != null) {
                    listener.onScrollToBottom();
                }
            }
        } else {
            if (isAtBottom) {
                isAtBottom = false;
            }
        }

        // 判断是否需要加载历史数据
        if(lastItemCount != totalItemCount) {
            // 数据条数变化后允许再次请求上一页
            lastItemCount = totalItemCount;
            previousPageRequested = false;
        }

        // Needs a previous position above 0 and a decrease, so neither the first call nor a list
        // already at 0 triggers it; a move from 16 to 14 schedules one load, and the next move
        // from 14 to 12 is blocked by previousPageRequested.
        if(loadPreviousEnabled && lastFirstVisiblePosition > 0 &&
                lastFirstVisiblePosition > firstVisiblePosition &&
                !previousPageRequested) {
            // 向上滑动且第一个可见位置小于 15 时, 加载历史消息
            if(firstVisiblePosition < 15) {
                previousPageRequested = true;
                // The listener is read when the runnable runs 250 ms later, so a listener changed
                // or cleared in the meantime is the one that counts.
                MainHandler4.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoadPreviousPage();
                        }
                    }
                }, 250);
            }
        }

        // Updated only after all comparisons above, since each of them needs the previous value.
        lastFirstVisiblePosition = firstVisiblePosition;

        if (scrollListener != null) {
            scrollListener.onScrolled(recyclerView, dx, dy);
        }

        // Fires on each scroll step during a drag, after scrollListener has been called.
        if (userScrolling) {
            if (listener != null) {
                listener.onUserScroll();
            }
        }
    }

    public void setListener(OnListScrollListener l) {
        if (AndroidInstantRuntime.support($ipChange, "-1709999527")) {
            $ipChange.ipc$dispatch("-1709999527", new Object[]{this, l});
            return;
        }
        listener = l;
    }

    public void setScrollListener(RecyclerView.OnScrollListener l) {
        if (AndroidInstantRuntime.support($ipChange, "1835831710")) {
            $ipChange.ipc$dispatch("1835831710", new Object[]{this, l});
            return;
        }
        scrollListener = l;
    }

    public void setLoadPreviousEnabled(boolean enabled) {
        if (AndroidInstantRuntime.support($ipChange, "-1517701085")) {
            $ipChange.ipc$dispatch("-1517701085", new Object[]{this, enabled});
            return;
        }
        loadPreviousEnabled = enabled;
    }

    /**
     * Public and reassignable; onScrolled reads it on every upward scroll.
     */
    public ListDataProvider dataProvider;

    /**
     * Supplies the mapping from list position to data position, the data size, and item lookup;
     * getItem may return null.
     */
    public static interface ListDataProvider {
        int getItemCount();
        int getDataPosition(int listPosition);

        @Nullable
        BaseMsgViewModel getItem(int listPosition);
    }
}
