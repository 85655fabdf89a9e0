/*
 * Turns emoji codes in plain text into inline image spans before the text is shown. Every setText
 * goes through the override. Plain text is parsed by EmojiUtils at the view's text size. When
 * centring is on, the image spans are rebuilt centred on the line. Spanned text, null, or text set
 * while emotions are off is passed through unchanged. The two toggles re-set the current text as a
 * plain String so it is parsed again under the new setting.
 */
package com.alibaba.android.dingtalkbase.widgets.views.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.EmojiUtils;

/**
 * A text view that draws the emoji in its text as the app's emoji pictures, at the text's size,
 * sitting on the baseline or centred on the line.
 */
public class EmojiconTextView extends AppCompatTextView {
    /**
     * Off by default, so emoji sit on the baseline.
     */
    private boolean emojiCenter;
    private boolean emotionEnabled = true;

    public EmojiconTextView(Context context) {
        this(context, null);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The super constructor applies XML text before this class's field initializers run, while
        // emotionEnabled still reads false. Setting the text again here gives it a pass through
        // the override with emotions on.
        setText(getText());
    }

    /** Draws emoji as pictures (on unless turned off). */
    public void setEmotionEnabled(boolean enabled) {
        if (emotionEnabled != enabled) {
            emotionEnabled = enabled;
            // toString drops the existing spans, so the text no longer counts as Spanned and is
            // parsed afresh, or shown plain, under the new flag.
            setText(getText().toString());
        }
    }

    public void setEmojiCenter(boolean center) {
        if (emojiCenter != center) {
            emojiCenter = center;
            setText(getText().toString());
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Spanned text is shown as it is, so a span result set again is not parsed twice.
        if (text == null || text instanceof Spanned || !emotionEnabled) {
            super.setText(text, type);
            return;
        }
        // The image size is the text size in pixels, rounded, so emoji match the font.
        SpannableString span = EmojiUtils.getInstance().parseEmoji(getContext(), text.toString(), Math.round(getTextSize()), true);
        if (emojiCenter) {
            // Each ImageSpan is swapped for one with the same drawable and range but ALIGN_CENTER;
            // the range is read before the old span is removed.
            for (ImageSpan image : span.getSpans(0, span.length(), ImageSpan.class)) {
                int start = span.getSpanStart(image);
                int end = span.getSpanEnd(image);
                span.removeSpan(image);
                span.setSpan(new ImageSpan(image.getDrawable(), ImageSpan.ALIGN_CENTER), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(span, type);
    }
}
