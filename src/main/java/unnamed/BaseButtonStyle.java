package unnamed;

/**
 * The look of a button in its normal, pressed and disabled states: background, stroke and text
 * colours, stroke width and whether the text is bold.
 */
public abstract class BaseButtonStyle {
    public abstract int getBackgroundNormalColor();

    public abstract int getBackgroundPressColor();

    public abstract int getBackgroundDisableColor();

    public abstract int getStrokeNormalColor();

    public abstract int getStrokePressColor();

    public abstract int getStrokeDisableColor();

    public abstract int getStrokeWidth();

    public abstract int getTextNormalColor();

    public abstract int getTextPressColor();

    public abstract int getTextDisableColor();

    public abstract boolean isTextBold();
}
