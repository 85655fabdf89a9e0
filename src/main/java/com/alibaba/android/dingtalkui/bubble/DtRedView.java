/*
 * Draws a badge as a TextView over a GradientDrawable pill whose corner radius is half its height.
 * applyType sets the shape from the type. A dot is 8dp with no text; the other types keep a 16dp
 * minimum height, 4dp side padding and 11sp text. Compact mode scales the sizes by 0.8 but not the
 * padding. setText caps counts above 99 and blanks the text of a dot. setTextType does not
 * re-filter text already set, so the type should be set before the text.
 */
package com.alibaba.android.dingtalkui.bubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The red badge: a plain dot (type 0), a count (type 1, "99+" past 99), a short text (type 2) or
 * "NEW" (type 3), white on a red pill.
 */
public class DtRedView extends AppCompatTextView {
    public static final int TYPE_DOT = 0;
    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_NEW = 3;
    private static final int RED = 0xFFFF5219;

    private final GradientDrawable mBubble = new GradientDrawable();
    /**
     * Badges start as counts.
     */
    private int mType = TYPE_NUMBER;
    private boolean mCompact;

    public DtRedView(Context context) {
        this(context, null);
    }

    public DtRedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtRedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBubble.setColor(RED);
        setBackground(mBubble);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setMaxLines(1);
        applyType();
    }

    public int getType() {
        return mType;
    }

    public void setTextType(int type) {
        mType = type;
        applyType();
    }

    public void setBubbleColor(int color) {
        mBubble.setColor(color);
        invalidate();
    }

    /** A smaller badge, for crowded rows. */
    public void setCompactMode(boolean compact) {
        mCompact = compact;
        applyType();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence shown = text;
        if (mType == TYPE_NUMBER && text != null) {
            try {
                // Only a whole-number string is capped. "150" shows "99+" and "99" stays as it is.
                // "12a" fails to parse and is shown as given.
                if (Integer.parseInt(text.toString().trim()) > 99) {
                    shown = "99+";
                }
            } catch (NumberFormatException notANumber) {
                // Shown as given.
            }
        }
        // A dot shows no text, whatever is passed.
        super.setText(mType == TYPE_DOT ? "" : shown, type);
    }

    private int dp(float v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()));
    }

    private void applyType() {
        if (mBubble == null) {
            return;
        }
        // A compact dot is dp(6.4); at a density of 2 that is 12.8, rounded to 13px.
        float scale = mCompact ? 0.8f : 1f;
        if (mType == TYPE_DOT) {
            int size = dp(8 * scale);
            super.setText("", BufferType.NORMAL);
            setMinWidth(size);
            setMinHeight(size);
            setMaxHeight(size);
            setPadding(0, 0, 0, 0);
            mBubble.setCornerRadius(size / 2f);
        } else {
            int height = dp(16 * scale);
            setMinWidth(height);
            setMinHeight(height);
            setMaxHeight(Integer.MAX_VALUE);
            setPadding(dp(4), 0, dp(4), 0);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11 * scale);
            mBubble.setCornerRadius(height / 2f);
            if (mType == TYPE_NEW) {
                // "NEW" goes straight to super, so the count cap never applies to it; a later
                // setText call replaces it.
                super.setText("NEW", BufferType.NORMAL);
            }
        }
    }
}
