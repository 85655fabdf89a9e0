package com.alibaba.android.dingtalkbase.widgets.richtext;

import android.text.SpannableString;
import android.widget.TextView;

/** How a rich text view sizes and styles its text runs; the host row answers. */
public interface ITextCallback {
    int calculationTextHeight(int width, CharSequence text);

    int calculationTextSingLineWidth(CharSequence text);

    void setTextViewParam(TextView textView);

    /** The text size in sp. */
    int getRichTextDefaultTextSize();

    /** The text with emotions drawn as pictures at the given size. */
    SpannableString handleEmotions(CharSequence text, float size);

    boolean isAllowFontScale();
}
