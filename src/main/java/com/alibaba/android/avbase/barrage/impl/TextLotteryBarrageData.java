package com.alibaba.android.avbase.barrage.impl;

/**
 * A lottery announced in the live barrage: its title, its status (a LotteryStatus value),
 * whether the viewer is the anchor who runs it, and what a tap on its action does.
 */
public class TextLotteryBarrageData {

    /** Receives a tap on the item's action, with the item's click payload. */
    public interface ClickListener {
        void onClick(Object payload);
    }

    private final String mTitle;
    private final int mStatus;
    private final boolean mAnchor;
    private final ClickListener mClickListener;
    private final Object mClickPayload;

    public TextLotteryBarrageData(String title, int status, boolean anchor, ClickListener clickListener, Object clickPayload) {
        mTitle = title;
        mStatus = status;
        mAnchor = anchor;
        mClickListener = clickListener;
        mClickPayload = clickPayload;
    }

    public String title() {
        return mTitle;
    }

    public int status() {
        return mStatus;
    }

    public boolean isAnchor() {
        return mAnchor;
    }

    /** Never null: without a listener a tap does nothing. */
    public ClickListener clickListener() {
        return mClickListener != null ? mClickListener : payload -> { };
    }

    public Object clickPayload() {
        return mClickPayload;
    }
}
