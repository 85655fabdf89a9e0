/*
 * Scrolls a single-line text view horizontally as a marquee, driven by a Scroller with a linear
 * interpolator. startMarquee works out the distance and duration from the text width and speed,
 * and may post the first pass after a delay on a main-thread handler. computeScroll notices each
 * finished pass, counts it against the remaining count and starts the next pass from beyond the
 * right edge. stopMarquee ends the scrolling and notifies the listener. The shared idle flag is
 * true whenever no pass is running.
 */
package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.R;

public class DtMarqueeTextView extends AppCompatTextView {

    /**
     * 循环滚动的速度，单位是px/s，每秒滚动多少px
     */
    public float scrollSpeed = 100f;
    /**
     * 滚动的偏移量
     */
    public int scrollOffset = 0;
    /**
     * 是否是空闲状态的标识
     */
    public boolean idle = true;
    /**
     * 滚动次数，-1表示无限次滚动，0表示不滚动
     */
    public int remainingScrollCount = -1;
    /**
     * 滚动第一次时的延迟
     */
    public int scrollFirstDelay;
    /**
     * 默认第一次滚动是延迟的
     */
    public boolean delayFirstScroll = true;
    /**
     * 滚动器对象
     */
    public Scroller scroller;

    /**
     * Bound to the main looper, so the delayed first pass always runs on the UI thread whichever
     * thread called startMarquee.
     */
    private final Handler startHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the delayed first-pass start while it waits, so that a later start or stop can cancel
     * it; it is null when nothing is waiting.
     */
    private Runnable pendingStart;

    /**
     * 滚动完毕后的回调监听
     */
    public OnScrollStopListener onScrollStopListener;

    public DtMarqueeTextView(Context context) {
        this(context, null);
    }

    public DtMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    @Override public void computeScroll() {
        super.computeScroll();
        if (scroller == null) {
            return;
        }
        // Acts only when a pass that really started has finished. A new Scroller reports finished,
        // and idle stays true during the first-pass delay, so nothing is counted then. With a
        // count of 2, the first finished pass leaves 1 and restarts, and the second reaches 0 and
        // stops; -1 is never decremented, so it loops forever.
        if (scroller.isFinished() && !idle) {
            // 剩余滚动次数减1
            if (remainingScrollCount > 0) {
                remainingScrollCount--;
            }
            // 滚动次数为0时，停止滚动
            if (remainingScrollCount == 0) {
                stopMarquee();
                return;
            }
            idle = true;
            // The next pass starts one view width left of the origin, so the text enters from the
            // right edge. With a view 200 px wide, the next start is at -200.
            scrollOffset = getWidth() * -1;
            delayFirstScroll = false;
            startMarquee();
        }
    }

    /**
     * 获取TextView的文本宽度
     *
     * @return TextView的文本宽度
     */

    public final int getTextWidth() {
        // Measures the ink bounds of the whole text with the current paint; empty text gives a
        // width of 0.
        Paint paint = this.getPaint();
        Rect rect = new Rect();
        String str = this.getText().toString();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }

    /**
     * 初始化属性
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 样式
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DtMarqueeTextView);
        try {
            // When the attributes are absent, the defaults are 100 px/s, endless scrolling (-1)
            // and a first delay of 1000 ms.
            scrollSpeed = typedArray.getFloat(R.styleable.DtMarqueeTextView_scroll_speed, 100f);
            remainingScrollCount = typedArray.getInteger(R.styleable.DtMarqueeTextView_scroll_count, -1);
            scrollFirstDelay = typedArray.getInt(R.styleable.DtMarqueeTextView_scroll_first_delay, 1000);
        } finally {
            typedArray.recycle();
        }
        // The full text must stay on one line with no ellipsis, so that its measured width matches
        // what scrolls past the edge.
        setSingleLine();
        setEllipsize(null);
    }

    /**
     * 开始滚动
     */
    public void startMarquee() {
        // Ignored while a pass is running or once the count is used up. During the first-pass
        // delay idle is still true, so calling again replaces the waiting start.
        if (!idle || remainingScrollCount == 0) {
            return;
        }
        setHorizontallyScrolling(true);
        // 跑马灯效果基于Scroller，这里启动滚动
        if (scroller == null) {
            // Created once and reused; it is handed to the TextView, whose computeScroll then
            // moves the text to the Scroller's current offset.
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        // Example: text 300 px wide at 100 px/s. The first pass goes from 0 over 300 px in 3000
        // ms; later passes go from -200 (view width 200) over 500 px in 5000 ms.
        final int distance = getTextWidth() - scrollOffset;
        final int duration = Math.round(distance / scrollSpeed * 1000);
        if (delayFirstScroll) {
            cancelPendingStart();
            pendingStart = new Runnable() {
                @Override public void run() {
                    pendingStart = null;
                    // Distance and duration are fixed when the runnable is posted, while
                    // scrollOffset is read when it runs.
                    scroller.startScroll(scrollOffset, 0, distance, 0, duration);
                    invalidate();
                    idle = false;
                }
            };
            startHandler.postDelayed(pendingStart, scrollFirstDelay);
        } else {
            scroller.startScroll(scrollOffset, 0, distance, 0, duration);
            invalidate();
            // Setting idle to false only after the scroll begins is what lets computeScroll count
            // this pass when it ends.
            idle = false;
        }
    }

    /**
     * 重置跑马灯，从头开始滚动
     */
    public void resetMarquee() {
        // While a pass is running, idle is still false when startMarquee is reached here, so no
        // new pass is started.
        scrollOffset = 0;
        idle = true;
        delayFirstScroll = true;
        startMarquee();
    }

    /**
     * 停止跑马灯的滚动
     */
    public void stopMarquee() {
        if (scroller == null) {
            return;
        }
        // The delayed start is cancelled first, so a waiting first pass cannot begin after the
        // stop.
        cancelPendingStart();
        idle = true;
        // A zero-length, zero-duration scroll moves the text back to offset 0 at once. Because
        // idle is true, computeScroll will not start another pass.
        scroller.startScroll(0, 0, 0, 0, 0);
        invalidate();
        if (onScrollStopListener != null) {
            onScrollStopListener.onScrollStopped();
        }
    }

    private void cancelPendingStart() {
        if (pendingStart != null) {
            startHandler.removeCallbacks(pendingStart);
            pendingStart = null;
        }
    }

    public int getRemainingScrollCount() {
        return remainingScrollCount;
    }

    public void setScrollCount(int scrollCount) {
        // -1 means endless and 0 means no scrolling. The value takes effect at the next start or
        // the next finished pass.
        if (scrollCount < -1) {
            throw new IllegalArgumentException("Scroll count must be >= -1");
        }
        remainingScrollCount = scrollCount;
    }

    public int getScrollFirstDelay() {
        return scrollFirstDelay;
    }

    public void setScrollFirstDelay(int scrollFirstDelay) {
        if (scrollFirstDelay < 0) {
            throw new IllegalArgumentException("First scroll delay must be >= 0");
        }
        this.scrollFirstDelay = scrollFirstDelay;
    }

    public float getScrollSpeed() {
        return scrollSpeed;
    }

    public void setScrollSpeed(float scrollSpeed) {
        // A positive speed keeps the duration division finite and non-negative for non-negative
        // distances.
        if (scrollSpeed <= 0) {
            throw new IllegalArgumentException("Scroll speed must be positive");
        }
        this.scrollSpeed = scrollSpeed;
    }

    public void setOnScrollStopListener(OnScrollStopListener onScrollStopListener) {
        this.onScrollStopListener = onScrollStopListener;
    }

    /**
     * 滚动完毕的回调监听
     */
    public interface OnScrollStopListener {

        /**
         * 滚动停止回调方法
         */
        void onScrollStopped();
    }
}
