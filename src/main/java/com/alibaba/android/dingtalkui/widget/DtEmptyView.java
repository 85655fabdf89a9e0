/*
 * Builds a vertical, centred column in code with 24dp padding and five children in order: image,
 * icon glyph, title, detail, and a frame holding the action button. Every child starts GONE, and
 * each setter fills one part and shows it only when its text is non-empty, so a view with nothing
 * set shows only its padding. No method here makes the image visible, so it stays hidden unless
 * changed from outside through its id.
 */
package com.alibaba.android.dingtalkui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.android.rimet.R;

/**
 * The UI kit's empty page: an image or an icon-font glyph, a title, a detail text and an action
 * button, centred; each part shows only while it has something.
 */
public class DtEmptyView extends LinearLayout {
    private final IconFontTextView iconView;
    private final TextView titleView;
    private final TextView detailView;
    private final DtButton actionButton;

    public DtEmptyView(Context context) {
        this(context, null);
    }

    public DtEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 24dp in whole pixels: at density 2.0 this is 48px on each side, at 2.75 it is 66px.
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.empty_view_image);
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        iconView = new IconFontTextView(context);
        // Large 48sp glyph; it keeps the same GONE-until-filled rule as the texts through setText
        // below.
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        iconView.setVisibility(GONE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setId(R.id.empty_view_title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(getResources().getColor(R.color.ui_common_level1_base_color));
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        detailView = new TextView(context);
        detailView.setId(R.id.empty_view_detail);
        detailView.setGravity(Gravity.CENTER);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        detailView.setTextColor(getResources().getColor(R.color.ui_common_level3_base_color));
        detailView.setVisibility(GONE);
        addView(detailView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The button sits in its own frame, and visibility is switched on that frame rather than
        // on the button; setActionButton reaches the frame through getParent, so the button must
        // stay the frame's direct child.
        FrameLayout buttonFrame = new FrameLayout(context);
        actionButton = new DtButton(context);
        actionButton.setId(R.id.empty_view_button);
        buttonFrame.addView(actionButton);
        buttonFrame.setVisibility(GONE);
        addView(buttonFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shared by the three text setters: the text is set first in every case, then a null or empty
     * text hides the view so the column closes up around it.
     */
    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTitleText(CharSequence text) {
        setText(titleView, text);
    }

    public void setDetailText(CharSequence text) {
        setText(detailView, text);
    }

    /** The icon-font glyph shown above the texts; null hides it. */
    public void setIconText(CharSequence text) {
        // An empty string hides the glyph as well, since the same emptiness test as the texts is
        // used.
        setText(iconView, text);
    }

    /** The action button's text and what it does; a null text hides it. */
    public void setActionButton(CharSequence text, View.OnClickListener listener) {
        // The text and listener are stored even when the frame ends up hidden, and the new
        // listener replaces any earlier one.
        actionButton.setText(text);
        actionButton.setOnClickListener(listener);
        ((View) actionButton.getParent()).setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
