package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link of an AutoLinkTextView: drawn in its mode's colour, and in the pressed colour while a
 * finger is on it (AutoLinkMovementMethod marks it pressed); underlined only when asked.
 */
public abstract class AutoLinkClickableSpan extends ClickableSpan {
    private final int textColor;
    private final int pressedTextColor;
    private final boolean underline;
    private boolean pressed;

    public AutoLinkClickableSpan(int textColor, int pressedTextColor, boolean underline) {
        this.textColor = textColor;
        this.pressedTextColor = pressedTextColor;
        this.underline = underline;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(pressed ? pressedTextColor : textColor);
        ds.setUnderlineText(underline);
    }
}
