/*
 * Shows a badge as a white-on-red TextView with a fully rounded background. bindAd reads the ad
 * data and picks between a count pill and a bare dot, then sizes and shows the view. The badge
 * starts GONE, and clearAds hides it again. setAdData and setUnreadCount are other entry points
 * into bindAd.
 */
package com.alibaba.android.dingtalkbase.widgets.views.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.AdData;

/**
 * An entry's badge: a red dot, or a red pill with the count ("99+" past 99); hidden when there is
 * nothing new.
 */
public class AdsView extends AppCompatTextView {

    public AdsView(Context context) {
        this(context, null);
    }

    public AdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // setTextSize(float) takes sp, so the count is 10 sp.
        setTextSize(10);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0xF5, 0x4A, 0x45));
        background.setCornerRadius(100);
        setBackground(background);
        setVisibility(View.GONE);
    }

    public void bindAd(AdData data) {
        // A null data or a false j() clears and hides the badge instead of drawing it.
        if (data == null || !data.j()) {
            clearAds();
            return;
        }
        // Shows a count when the style is STYLE_NUM, or when no style is given (0) and the count
        // is positive. Any other style, such as STYLE_REDDOT, draws a bare dot.
        if (data.getStyleType() == AdsStyleType.STYLE_NUM.getValue() || (data.getStyleType() == 0 && data.getCount() > 0)) {
            int count = data.getCount();
            // Counts over 99 are capped: 120 shows "99+", 7 shows "7".
            setText(count > 99 ? "99+" : String.valueOf(count));
            int padding = Math.round(4 * getResources().getDisplayMetrics().density);
            // 4 dp of side padding keeps digits off the rounded ends; the dot branch drops the
            // padding so the dot keeps its minimum size.
            setPadding(padding, 0, padding, 0);
        } else {
            setText(null);
            setPadding(0, 0, 0, 0);
        }
        // With no text the badge is an 8 dp dot; with a count it is at least 16 dp. setText(null)
        // leaves getText() as an empty string, so length 0 marks the dot case.
        int size = Math.round((getText().length() == 0 ? 8 : 16) * getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
        setVisibility(View.VISIBLE);
    }

    public void setAdData(AdData data) {
        bindAd(data);
    }

    public void setUnreadCount(AdData data) {
        bindAd(data);
    }

    public void clearAds() {
        setText(null);
        setVisibility(View.GONE);
    }
}
