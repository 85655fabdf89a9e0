/*
 * Lets callers append tappable pieces to the current text. Each call rebuilds the text from
 * getText plus the new piece with its span attached, and the movement method set in the
 * constructor routes taps to those spans.
 */
package com.alibaba.android.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text that can have clickable words appended to it. */
public class EasySpannableTextView extends AppCompatTextView {

    public EasySpannableTextView(Context context) {
        this(context, null);
    }

    public EasySpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without LinkMovementMethod the spans are drawn but get no taps; the transparent
        // highlight hides the colour shown on press.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /** Appends the words; the span handles a tap on them. */
    public void appendClickableText(CharSequence text, ClickableSpan span) {
        SpannableStringBuilder builder = new SpannableStringBuilder(getText());
        // The span covers only the appended piece: "Hi " plus "more" gives start 3 and end 7, and
        // EXCLUSIVE_EXCLUSIVE keeps later appends out of it.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    public void appendClickable(CharSequence text, ClickableSpan span) {
        appendClickableText(text, span);
    }
}
