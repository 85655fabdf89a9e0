/*
 * A vertical container that spreads a list of danmaku over up to channelCount lane rows and feeds
 * them on the main thread. startDanmaku rebuilds the rows and then starts one scheduleChannel loop
 * per row, staggered by startDelayBetweenChannels. Each loop pass takes
 * pendingDanmakus[nextIndex], a cursor shared by all rows. It advances the cursor only when its
 * row had a free item, then reposts itself after pickInterval. A loop stops once stopped is set or
 * its row is no longer in channelViews, so stop, or a new startDanmaku with its reset, ends older
 * loops.
 */
package com.alibaba.android.dingtalkbase.widgets.danmaku;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils4;
import unnamed.Danmaku;
import unnamed.DensityUtils;
import unnamed.MainHandler4;
import unnamed.StyleableRes;
import unnamed.ToastUtils;

public class DanmakuView extends LinearLayout {

    public int channelCount = 2;
    public final List<Danmaku> pendingDanmakus;
    public final List<DanmakuChannelView> channelViews;
    /**
     * This is one cursor shared by every row, so the rows take turns drawing from a single queue
     * in order.
     */
    public int nextIndex = 0;
    public int pickInterval;//ms
    public int startDelayBetweenChannels;//ms
    public int itemShowDuration;//ms
    public OnDanmakuItemClickListener itemClickListener;
    public boolean stopped;
    /**
     * A loop that finds paused set ends without rescheduling. reset clears the flag.
     */
    public boolean paused;

    @UiThread
    public void stop() {
        // The already-posted runnables still run, but they return at once because stopped is
        // checked first. The lists are kept until the next reset.
        stopped = true;
        setVisibility(GONE);
        removeAllViews();
        nextIndex = 0;
    }

    public final void reset() {
        stopped = false;
        paused = false;
        nextIndex = 0;
        channelViews.clear();
        pendingDanmakus.clear();
        removeAllViews();
    }

    public DanmakuView(Context context) {
        this(context, null);
    }

    @UiThread
    public void startDanmaku(List<Danmaku> danmakusInput, final boolean loop) {

        if (CollectionUtils4.isEmpty(danmakusInput)){
            return;
        }
        // Clearing channelViews here disarms every loop from an earlier start, because their
        // contains check fails.
        reset();
        setVisibility(VISIBLE);

        pendingDanmakus.addAll(danmakusInput);
        DanmakuChannelView view;
        // No more rows than danmaku are built. For example, one danmaku with channelCount 2 gives
        // a single row.
        int firstCount = Math.min(danmakusInput.size(), channelCount);
        LayoutParams channelLp = new LayoutParams(ToastUtils.getScreenWidth(getContext()) * 2,
                LayoutParams.WRAP_CONTENT);
        final int itemMargin = DensityUtils.dp2px(getContext(), 16.0F);
        for (int i = 0; i < firstCount; i++) {
            // channelLp is reused and only its top margin changes. It is copied in addView, so the
            // first row gets 0 and each later row keeps its own 16dp margin.
            if (i == 0) {
                channelLp.topMargin = 0;
            } else {
                channelLp.topMargin = itemMargin;
            }
            view = new DanmakuChannelView(getContext());
            view.setOnDanmakuItemClickListener(itemClickListener);
            channelViews.add(view);
            addView(view, new LayoutParams(channelLp));
            //注意执行数量
            final int index = i;
            final DanmakuChannelView channelView = view;
            MainHandler4.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleChannel(channelView, loop);
                }
            }, i * startDelayBetweenChannels);
        }
    }

    /**
     * 弹幕的并发
     */
    @UiThread
    public final void scheduleChannel(final DanmakuChannelView channelView,
                                      final boolean loop) {
        if (stopped) return;
        if (!channelViews.contains(channelView)) return;
        if (paused) {
            return;
        }
        // When the cursor reaches the end, a non-looping run ends this row's loop, while a looping
        // run wraps to 0. For example, with 3 danmaku and loop set, index 3 becomes 0.
        if (nextIndex >= pendingDanmakus.size()) {
            if (!loop) {
                return;
            } else {
                nextIndex = 0;
            }
        }
        Danmaku danmaku = pendingDanmakus.get(nextIndex);
        // A null entry ends this row's loop without posting another pass.
        if (danmaku == null) {
            return;
        }
        // If all three items in the row are busy, the cursor stays put and the same danmaku is
        // tried again after pickInterval.
        if (channelView.showDanmaku(danmaku, itemShowDuration)) {
            nextIndex++;
        }
        MainHandler4.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                scheduleChannel(channelView, loop);
            }
        }, pickInterval);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.pendingDanmakus = new ArrayList<>();
        this.channelViews = new ArrayList<>();

        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableRes.DanmakuView, 0, 0);

        // When an attribute is missing from XML, the defaults are 2 rows, an 8000 ms pick
        // interval, a 2000 ms row stagger and a 12000 ms crossing time.
        channelCount = a.getInt(StyleableRes.DanmakuView_channel_count, 2);
        pickInterval = a.getInt(StyleableRes.DanmakuView_pick_interval, 8000);
        startDelayBetweenChannels = a.getInt(StyleableRes.DanmakuView_start_delay_between_channel,
                2000);
        itemShowDuration = a.getInt(StyleableRes.DanmakuView_item_show_duration, 12000);

        a.recycle();
        setOrientation(VERTICAL);
    }

    public void setOnDanmakuItemClickListener(OnDanmakuItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Receives the clicked item view together with the danmaku it is showing at that moment.
     */
    public interface OnDanmakuItemClickListener {
        void onClick(View view, Danmaku danmaku);
    }
}
