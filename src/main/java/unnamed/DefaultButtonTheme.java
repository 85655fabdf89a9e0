/*
 * Gives the button widget fixed values through DtButtonThemeInterface. Every getter returns a
 * constant, so all buttons with this theme look alike and nothing depends on state or context.
 */
package unnamed;

import android.graphics.Color;

import com.alibaba.android.dingtalkui.widget.button.DtButtonThemeInterface;

/** The plain button look: a blue pill, darker while pressed, grey when disabled, bold text, no border. */
public class DefaultButtonTheme implements DtButtonThemeInterface {
    @Override
    public int getBackgroundNormalColor() {
        return Color.rgb(0x00, 0x89, 0xFF);
    }

    @Override
    public int getBackgroundPressColor() {
        return Color.rgb(0x00, 0x6E, 0xCC);
    }

    @Override
    public int getBackgroundDisableColor() {
        return Color.rgb(0xC8, 0xCC, 0xD1);
    }

    /**
     * All three stroke colours are transparent and the stroke width is 0, so no border shows in
     * the normal, pressed or disabled state.
     */
    @Override
    public int getStrokeNormalColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int getStrokePressColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int getStrokeDisableColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int getStrokeWidth() {
        return 0;
    }

    @Override
    public boolean isTextBold() {
        return true;
    }
}
