/*
 * Extends AbstractButton with two independent setters: setTheme builds a state-dependent pill
 * background from a theme and sets the text weight, while setSize sets minimum height and text
 * size. Neither setter touches what the other sets, so they can be called in any order and
 * repeated.
 */
package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The UI kit's button. {@link #setTheme} paints it with a theme's state colours on a pill
 * shape; {@link #setSize} picks one of three heights and text sizes.
 */
public class DtButton extends AbstractButton {
    public static final int SIZE_SMALL = 0;
    public static final int SIZE_MEDIUM = 1;
    public static final int SIZE_LARGE = 2;

    public DtButton(Context context) {
        super(context);
    }

    public DtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTheme(DtButtonThemeInterface theme) {
        // A null theme leaves the current background and typeface untouched.
        if (theme == null) {
            return;
        }
        // The radius is a fixed 17dp whatever the size, for example 51px at density 3.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, getResources().getDisplayMetrics());
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so pressed comes before
        // disabled and the empty-set default comes last; placed first, the default would match
        // every state.
        states.addState(new int[]{android.R.attr.state_pressed},
                shape(radius, theme.getBackgroundPressColor(), theme.getStrokeWidth(), theme.getStrokePressColor()));
        states.addState(new int[]{-android.R.attr.state_enabled},
                shape(radius, theme.getBackgroundDisableColor(), theme.getStrokeWidth(), theme.getStrokeDisableColor()));
        states.addState(new int[]{},
                shape(radius, theme.getBackgroundNormalColor(), theme.getStrokeWidth(), theme.getStrokeNormalColor()));
        setBackground(states);
        setTypeface(null, theme.isTextBold() ? Typeface.BOLD : Typeface.NORMAL);
    }

    private static GradientDrawable shape(float radius, int color, int strokeWidth, int strokeColor) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(radius);
        d.setColor(color);
        // A zero or negative width draws no border, and the stroke colour is then unused.
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, strokeColor);
        }
        return d;
    }

    /** {@link #SIZE_SMALL} (28dp, 12sp), {@link #SIZE_MEDIUM} (36dp, 14sp) or {@link #SIZE_LARGE} (44dp, 16sp). */
    public void setSize(int size) {
        // Any value other than SIZE_SMALL or SIZE_LARGE falls back to medium: setSize(7) gives
        // 36dp and 14sp.
        int heightDp = size == SIZE_SMALL ? 28 : size == SIZE_LARGE ? 44 : 36;
        int textSp = size == SIZE_SMALL ? 12 : size == SIZE_LARGE ? 16 : 14;
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics()));
        // TextView's minimum height and View's minimum height are separate limits; both are set so
        // the button is at least this tall whichever one the measuring uses.
        setMinHeight(height);
        setMinimumHeight(height);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
    }
}
