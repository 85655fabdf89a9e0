package com.alibaba.android.user.profile.dynamic.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.Locale;

/**
 * The chip of a personality type (MBTI, four letters): the type in capitals, coloured after its
 * group (NT, NF, the S.J types, the S.P types).
 */
public final class MbtiChip {
    private MbtiChip() {
    }

    private static String type(String mbti) {
        return mbti == null ? "" : mbti.trim().toUpperCase(Locale.ROOT);
    }

    private static int groupColor(String mbti) {
        String t = type(mbti);
        if (t.length() < 4) {
            return Color.rgb(0x74, 0x76, 0x77);
        }
        if (t.charAt(1) == 'N') {
            return t.charAt(2) == 'T' ? Color.rgb(0x88, 0x61, 0xD8) : Color.rgb(0x33, 0xA4, 0x74);
        }
        return t.charAt(3) == 'J' ? Color.rgb(0x2F, 0x80, 0xC8) : Color.rgb(0xC8, 0x8A, 0x1A);
    }

    /** The chip's background: the group's colour, light, with round corners. */
    public static Drawable background(String mbti) {
        GradientDrawable drawable = new GradientDrawable();
        int color = groupColor(mbti);
        drawable.setColor(Color.argb(0x26, Color.red(color), Color.green(color), Color.blue(color)));
        drawable.setCornerRadius(12f);
        return drawable;
    }

    /** The chip's text: the type. */
    public static CharSequence text(String mbti) {
        return type(mbti);
    }

    /** The chip's text colour: the group's colour. */
    public static int textColor(String mbti) {
        return groupColor(mbti);
    }
}
