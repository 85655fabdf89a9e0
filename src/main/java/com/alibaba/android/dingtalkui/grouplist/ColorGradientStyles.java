/*
 * Builds GradientDrawable backgrounds for six fixed color styles, with or without rounded corners.
 * Blue and green go through GradientDrawables.createGradient, while gray, purple, red and yellow
 * go through orientedGradient running bottom to top. Each rounded variant builds the plain
 * gradient and passes it through applyCornerRadius. gradientFor picks the rounded variant that
 * matches a ColorStyle.
 */
package com.alibaba.android.dingtalkui.grouplist;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.Nullable;

import unnamed.GradientDrawables;

/**
 * Pre-defined color gradient styles.
 */
public class ColorGradientStyles {

    /**
     * Returns null for a null style; each current ColorStyle constant has a case, so the default
     * branch is reached only if a constant is added without one.
     */
    @Nullable
    public static GradientDrawable gradientFor(ColorStyle colorStyle, float radius) {
        if (colorStyle == null) {
            return null;
        }
        switch (colorStyle) {
            case BLUE:
                return roundedBlueGradient(radius);
            case GREEN:
                return roundedGreenGradient(radius);
            case YELLOW:
                return roundedYellowGradient(radius);
            case RED:
                return roundedRedGradient(radius);
            case PURPLE:
                return roundedPurpleGradient(radius);
            case GRAY:
                return roundedGrayGradient(radius);
            default:
                break;
        }
        return null;
    }

    public static GradientDrawable blueGradient() {
        return GradientDrawables.createGradient("#0167FF", "#1589FF", 0);
    }

    public static GradientDrawable roundedBlueGradient(float radius) {
        return applyCornerRadius(blueGradient(), radius);
    }

    public static GradientDrawable grayGradient() {
        return GradientDrawables.orientedGradient("#666D89", "#8C93B0", GradientDrawable.Orientation.BOTTOM_TOP);
    }

    public static GradientDrawable roundedGrayGradient(float radius) {
        return applyCornerRadius(grayGradient(), radius);
    }

    public static GradientDrawable greenGradient() {
        return GradientDrawables.createGradient("#01B754", "#0BCE63", 0);
    }

    public static GradientDrawable roundedGreenGradient(float radius) {
        return applyCornerRadius(greenGradient(), radius);
    }

    public static GradientDrawable purpleGradient() {
        return GradientDrawables.orientedGradient("#7E50FD", "#9A7BFE", GradientDrawable.Orientation.BOTTOM_TOP);
    }

    public static GradientDrawable roundedPurpleGradient(float radius) {
        return applyCornerRadius(purpleGradient(), radius);
    }

    public static GradientDrawable redGradient() {
        return GradientDrawables.orientedGradient("#F2510C", "#FF845B", GradientDrawable.Orientation.BOTTOM_TOP);
    }

    public static GradientDrawable roundedRedGradient(float radius) {
        return applyCornerRadius(redGradient(), radius);
    }

    public static GradientDrawable yellowGradient() {
        return GradientDrawables.orientedGradient("#FD9100", "#FCBA06", GradientDrawable.Orientation.BOTTOM_TOP);
    }

    public static GradientDrawable roundedYellowGradient(float radius) {
        return applyCornerRadius(yellowGradient(), radius);
    }

    /**
     * Changes the given drawable in place and returns that same instance, so anything already
     * holding it also sees the new radius; e.g. roundedRedGradient(8f) gives the red gradient with
     * 8-pixel corners.
     */
    public static GradientDrawable applyCornerRadius(GradientDrawable drawable, float radius) {
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Keys for gradientFor; a new constant needs a matching case there, or gradientFor returns
     * null for it.
     */
    public enum ColorStyle {
        BLUE, GREEN, YELLOW, RED, PURPLE, GRAY
    }

}
