/*
 * A base for IM pages that asks the subclass for bottom-sheet parameters before the platform
 * onCreate runs. When they are enabled, it keeps a full-page style that getBottomSheetStyle
 * returns; otherwise that method returns null. Each instance also takes a number from a shared
 * counter.
 */
package com.alibaba.android.dingtalkim;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkui.bottomsheet.BottomSheetInitParam;
import com.alibaba.android.dingtalkui.bottomsheet.IBottomSheetStyle;
import com.alibaba.android.dingtalkui.bottomsheet.State;

/**
 * 消息模块页面的基类。
 * 页面可在 initBottomSheetParam 中声明底部弹层参数；这里的页面总是整页展示，
 * 所以启用了弹层的页面得到一个非弹层样式的 IBottomSheetStyle（初始展开到最大，记录展开/恢复的状态），未启用的页面得到 null。
 */
public class IMBaseActivity extends DingtalkBaseActivity {

    protected final Activity mActivity = this;

    /**
     * Starts at 0, and incrementAndGet gives the first page 1; being atomic, pages built on
     * different threads never share a number.
     */
    private static final java.util.concurrent.atomic.AtomicLong SEEDS = new java.util.concurrent.atomic.AtomicLong();
    /** This page's own number, which a picker it opens hands back with its result. */
    private final long mSeed = SEEDS.incrementAndGet();

    private BottomSheetInitParam bottomSheetInitParam;
    private IBottomSheetStyle bottomSheetStyle;

    private boolean asyncViewPreLoaderEnabled;
    private boolean asyncViewPreLoaderDebug;
    private String asyncViewPreLoaderTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so getBottomSheetStyle already answers while the base class's
        // onCreate runs.
        bottomSheetInitParam = initBottomSheetParam();
        // A null parameter or a disabled one leaves the style null.
        if (bottomSheetInitParam != null && bottomSheetInitParam.isEnabled()) {
            bottomSheetStyle = new FullPageStyle();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 底部弹层参数；默认不以弹层展示
     */
    public BottomSheetInitParam initBottomSheetParam() {
        return null;
    }

    public IBottomSheetStyle getBottomSheetStyle() {
        return bottomSheetStyle;
    }

    public void setEnableAsyncViewPreLoader(boolean enable) {
        asyncViewPreLoaderEnabled = enable;
    }

    public void setEnableAsyncViewPreLoaderDebug(boolean debug) {
        asyncViewPreLoaderDebug = debug;
    }

    public void setAsyncViewPreLoaderTag(String tag) {
        asyncViewPreLoaderTag = tag;
    }

    private static final class FullPageStyle implements IBottomSheetStyle {
        /**
         * Starts at MAX; maximize and normalize switch between MAX and MIN, and isBottomStyle is
         * always false.
         */
        private State state = State.MAX;

        @Override
        public State getState() {
            return state;
        }

        @Override
        public boolean isBottomStyle() {
            return false;
        }

        @Override
        public void maximize() {
            state = State.MAX;
        }

        @Override
        public void normalize() {
            state = State.MIN;
        }
    }

    public long getSeed() {
        return mSeed;
    }
}
