package com.alibaba.android.dingtalkbase.widgets.guide;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.GuideContent;

/**
 * A guide bubble over the page, next to the view it points at: a title, a text and up to two
 * buttons, which tell the listener.
 */
public class CommonGuideView extends LinearLayout {

    public CommonGuideView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows the bubble above (UP) or below the anchor, in the page's content. */
    public void show(View anchor, GuideContent content, GuidePosition position, OnGuideClickListener listener) {
        removeAllViews();
        addText(content.title);
        addText(content.content);
        addButton(content.cancelText, v -> listener.onCancelClick());
        addButton(content.nextText, v -> listener.onNextClick());
        ViewGroup root = anchor.getRootView().findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        // Margins are within the content root, which need not start at the window's top left.
        int[] origin = new int[2];
        root.getLocationInWindow(origin);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = at[0] - origin[0];
        // Above the anchor the bubble's own height is taken off, so its bottom meets the anchor.
        measure(MeasureSpec.makeMeasureSpec(Math.max(0, root.getWidth() - params.leftMargin), MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        params.topMargin = position == GuidePosition.UP ? Math.max(0, at[1] - origin[1] - getMeasuredHeight()) : at[1] - origin[1] + anchor.getHeight();
        if (getParent() == null) {
            root.addView(this, params);
        } else {
            setLayoutParams(params);
        }
        setVisibility(VISIBLE);
    }

    private void addText(String text) {
        if (!TextUtils.isEmpty(text)) {
            TextView view = new TextView(getContext());
            view.setText(text);
            addView(view);
        }
    }

    private void addButton(String text, OnClickListener click) {
        if (!TextUtils.isEmpty(text)) {
            TextView button = new TextView(getContext());
            button.setText(text);
            button.setOnClickListener(click);
            addView(button);
        }
    }
}
