package com.alibaba.android.dingtalkui.widget.button;

/**
 * The colours of a button in its normal, pressed and disabled states, its border width and
 * whether its text is bold.
 */
public interface DtButtonThemeInterface {
    int getBackgroundNormalColor();

    int getBackgroundPressColor();

    int getBackgroundDisableColor();

    int getStrokeNormalColor();

    int getStrokePressColor();

    int getStrokeDisableColor();

    int getStrokeWidth();

    boolean isTextBold();
}
