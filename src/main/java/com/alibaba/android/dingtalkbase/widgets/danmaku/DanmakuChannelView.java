/*
 * A horizontal lane that keeps three item views, all created hidden when the lane is constructed,
 * and reuses them to show danmaku. showDanmaku gives a danmaku to the first item that is not
 * bound. It returns false when all three are busy, which lets DanmakuView.scheduleChannel keep its
 * queue index and retry later. The click listener is stored on the lane and handed to an item each
 * time that item receives a danmaku.
 */
package com.alibaba.android.dingtalkbase.widgets.danmaku;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.Danmaku;

public class DanmakuChannelView extends FrameLayout {

    public final List<DanmakuItemView> itemViews;
    public DanmakuView.OnDanmakuItemClickListener itemClickListener;

    public DanmakuChannelView(Context context) {
        super(context);
        itemViews = new ArrayList<>(3);
        initChannelViews();
    }

    /**
     * Each item starts GONE and sits at the FrameLayout's origin. Items are kept apart on screen
     * only by their own translationX.
     */
    public final void initChannelViews() {
        DanmakuItemView itemView;
        for (int i = 0; i < 3; i++) {
            itemView = new DanmakuItemView(getContext());
            itemView.setVisibility(GONE);
            itemViews.add(itemView);
            addView(itemView);
        }
    }

    public DanmakuChannelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        itemViews = new ArrayList<>(3);
        initChannelViews();
    }

    public DanmakuChannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemViews = new ArrayList<>(3);
        initChannelViews();
    }


    /**
     * Show the danmaku item.
     *
     * @return true is success, false is busy.
     */
    public boolean showDanmaku(Danmaku danmaku, int duration) {
        // Items are scanned in list order, so the earliest free item is reused first. An item
        // stays bound until its animation passes the left edge and its reset() clears the flag.
        for (DanmakuItemView itemView : itemViews) {
            if (itemView.isBound()) {
                continue;
            }
            // The listener is reapplied on every show, so a listener set after construction still
            // reaches items shown later.
            itemView.setOnDanmakuItemClickListener(itemClickListener);
            if (itemView.getVisibility() != VISIBLE) {
                itemView.setVisibility(VISIBLE);
            }
            itemView.show(danmaku, duration);
            return true;
        }
        return false;
    }


    public void setOnDanmakuItemClickListener(DanmakuView.OnDanmakuItemClickListener listener) {
        itemClickListener = listener;
    }
}
