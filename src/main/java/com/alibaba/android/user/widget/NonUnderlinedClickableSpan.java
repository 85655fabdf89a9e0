package com.alibaba.android.user.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.alibaba.android.rimet.R;

/** A link in a text drawn in the link colour, without the underline. */
public abstract class NonUnderlinedClickableSpan extends ClickableSpan {
    private final Context context;

    public NonUnderlinedClickableSpan(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(R.color.ui_common_blue1_color));
        ds.setUnderlineText(false);
    }
}
