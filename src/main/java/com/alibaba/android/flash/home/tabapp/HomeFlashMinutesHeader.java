/*
 * Builds a title bar in code: a centred title and a "more" text at the end, whose taps go to the
 * one registered listener. getMoreView returns null until initView has run. After release, taps on
 * "more" do nothing.
 */
package com.alibaba.android.flash.home.tabapp;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import unnamed.R;

/** The title bar of the minutes home tab: its title and a "more" button. */
public class HomeFlashMinutesHeader extends FrameLayout {
    /** Hears a tap on the "more" button. */
    public interface FlashHomeHeaderListener {
        void onMoreClick();
    }

    private TextView moreView;
    private FlashHomeHeaderListener listener;

    public HomeFlashMinutesHeader(Context context) {
        super(context);
    }

    /**
     * Adds a new title and a new "more" view on every call, and points moreView at the latest one.
     */
    public void initView() {
        TextView title = new TextView(getContext());
        title.setText(R.string.dt_flash_minutes_home_title);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        moreView = new TextView(getContext());
        moreView.setText(R.string.dt_flash_minutes_home_more);
        moreView.setOnClickListener(v -> {
            // The listener is read at tap time, so setting or releasing it later takes effect
            // without rebuilding the view.
            if (listener != null) {
                listener.onMoreClick();
            }
        });
        addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public View getMoreView() {
        return moreView;
    }

    public void setFlashHomeHeaderListener(FlashHomeHeaderListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }
}
