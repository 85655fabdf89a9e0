package com.alibaba.android.ding.widget.floatingwindow.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.alibaba.android.ding.base.objects.ObjectDing;

import unnamed.DingUtils;

/**
 * What the floating window shows of a ding: its title (bold when urgent), and whether it may
 * float at all (not when the ding is silent).
 */
public final class FloatingViewUtil {
    private FloatingViewUtil() {
    }

    public static SpannableString getTitleSpan(ObjectDing ding) {
        String title = DingUtils.getDingTitle(ding);
        if (title == null) {
            return null;
        }
        SpannableString span = new SpannableString(title);
        if (ding.isUrgent()) {
            span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static boolean canShowFloating(ObjectDing ding) {
        return !ding.isSilent();
    }
}
