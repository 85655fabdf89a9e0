/*
 * Renders one segment of a segmented control as a text view whose look depends on a feature toggle
 * that is read again on every call. With the toggle on, the item is a pill with state-based text
 * and fill colors, an optional ripple and bold text when selected, and onDraw draws a badge beside
 * a truncated label. With the toggle off, the corner radii depend on mode, and middle items draw
 * side dividers. The constructor stores mode and then runs applyLayout, which picks one path;
 * later setters rebuild colors from the public fields, so set those fields before calling the
 * setter that reads them.
 */
package com.alibaba.android.dingtalkui.widget.segment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewParent;

import androidx.core.widget.TextViewCompat;

import com.alibaba.android.dingtalkui.widget.text.font.DtContentTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.FeatureToggles2;
import unnamed.DimenRes2;
import unnamed.UiColorRes;
import unnamed.ResourceUtils;

public class SegmentItem extends DtContentTextView {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {}

    // 0: first item (left corners rounded), 1: middle item (side dividers), 2: last item (right corners rounded)
    public int mode = 1;

    /**
     * The fields from here through disabledTextColor are read only when updateBackground,
     * setupTextColor or setupOriginalTextColor runs, so changing them has no visible effect until
     * one of those runs again.
     */
    public int normalColor = ResourceUtils.getColor(UiColorRes.ui_common_fg_z2_color);
    /**
     * Field initializers run before the constructor body, so this blend exists before applyLayout
     * reads it.
     */
    public int pressedColor = computeDefaultColor();
    public int backgroundColor = Color.TRANSPARENT;
    public int selectedTextColor = ResourceUtils.getColor(UiColorRes.ui_common_level1_base_color);
    public int unselectedTextColor = ResourceUtils.getColor(UiColorRes.ui_common_level2_base_color);
    public int disabledTextColor = ResourceUtils.getColor(UiColorRes.ui_common_level4_text_color);

    /**
     * These are allocated together by initPaints; drawDivider calls initPaints first if
     * strokePaint is still null.
     */
    public Paint fillPaint;
    public Paint strokePaint;
    public Path path;
    public RectF contentRect;
    public RectF outlineRect;

    public boolean fillWidth = false;
    public boolean pressEffectEnabled = true;
    public boolean forceSelectedTextColor = false;

    /**
     * When true, every text color state uses disabledTextColor, which takes precedence over
     * forceSelectedTextColor.
     */
    public boolean disabled;

    /**
     * Set by setBadge. onDraw takes its badge path only while this is true and both text and
     * badgeText are non-null.
     */
    public boolean hasBadge = false;
    public String text;
    public String badgeText;

    public SegmentItem(Context context, int mode) {
        super(context);
        this.mode = mode;
        applyLayout();
    }

    /**
     * Null becomes an empty string. This leaves text, badgeText and hasBadge untouched, so
     * onDraw's badge drawing keeps using the old values.
     */
    public void setOriginalText(String text) {
        setText(text == null ? "" : text);
    }

    /**
     * Gives the width cap for onDraw's truncation. A positive max item width from a DtSegmentView
     * parent wins; zero, a negative value or any other parent falls back to the dp120 dimension.
     */
    private int getMaxAllowedWidth() {
        ViewParent parent = getParent();
        if (parent instanceof DtSegmentView) {
            int maxItemWidth = ((DtSegmentView) parent).getV8MaxItemWidth();
            if (maxItemWidth > 0) {
                return maxItemWidth;
            }
        }
        return getResources().getDimensionPixelOffset(DimenRes2.dp120);
    }

    /**
     * Toggle-off colors: selected items get the foreground color, pressed and default states share
     * the level-2 color, and disabled replaces both.
     */
    private void setupOriginalTextColor(int[][] states) {
        int selectedColor;
        int normalColor;

        if (disabled) {
            selectedColor = disabledTextColor;
            normalColor = disabledTextColor;
        } else {
            selectedColor = ResourceUtils.getColor(UiColorRes.ui_common_fg_color);
            normalColor = ResourceUtils.getColor(UiColorRes.ui_common_level2_base_color);
        }

        int[] colors = new int[]{
                selectedColor,
                normalColor,
                normalColor
        };

        ColorStateList textColor = new ColorStateList(states, colors);
        setTextColor(textColor);
    }

    /**
     * Colors map by index to the states selected, pressed and then the empty set, which matches
     * any other state. The pressed slot holds selectedTextColor, so a pressed unselected item
     * shows the selected color. forceSelectedTextColor makes the default slot match as well.
     */
    private void setupTextColor(int[][] states) {
        int selectedNormalColor = selectedTextColor;
        int selectedPressedColor = selectedTextColor;
        int unselectedColor = unselectedTextColor;

        if (disabled) {
            selectedNormalColor = disabledTextColor;
            selectedPressedColor = disabledTextColor;
            unselectedColor = disabledTextColor;
        } else if (forceSelectedTextColor) {
            unselectedColor = selectedTextColor;
        }

        int[] colors = new int[]{
                selectedNormalColor,
                selectedPressedColor,
                unselectedColor
        };

        ColorStateList textColor = new ColorStateList(states, colors);
        setTextColor(textColor);
    }

    /**
     * Flattens the overlay press color onto the unselected color; the result keeps the unselected
     * color's alpha.
     */
    public final int computeDefaultColor() {
        int unselectedColor = ResourceUtils.getColor(UiColorRes.ui_common_level2_base_color);
        int pressedColor = ResourceUtils.getColor(UiColorRes.ui_common_overlay_press_color);
        return blendColors(unselectedColor, pressedColor);
    }

    /**
     * Draws 1-pixel lines at x = 0 and at x = width - 1, so each middle item borders both of its
     * own edges. The stroke settings are reapplied on every call.
     */
    public final void drawDivider(Canvas canvas) {
        if (strokePaint == null) {
            initPaints();
        }
        strokePaint.setStrokeWidth(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ResourceUtils.getColor(UiColorRes.ui_common_level4_base_color));
        canvas.drawLine(0, 0, 0, getHeight(), strokePaint);
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight(), strokePaint);
    }

    /**
     * Rebuilds the text colors and a pill background. GradientDrawable clamps the 999 radius to
     * half the shorter side, which fully rounds the ends.
     */
    public final void updateBackground() {
        int[][] states = getStates();
        setupTextColor(states);

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setCornerRadius(999.0f);
        normalDrawable.setColor(normalColor);

        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setCornerRadius(999.0f);
        pressedDrawable.setColor(pressedColor);

        GradientDrawable enableDrawable = new GradientDrawable();
        enableDrawable.setCornerRadius(999.0f);
        enableDrawable.setColor(backgroundColor);

        // StateListDrawable uses the first matching entry, so the selected fill must come before
        // the empty set, which matches everything. Pressed has no entry here and falls through to
        // backgroundColor.
        StateListDrawable backgroundDrawable = new StateListDrawable();
        backgroundDrawable.addState(states[0], normalDrawable);
        backgroundDrawable.addState(states[2], enableDrawable);

        if (pressEffectEnabled) {
            // A single empty state set gives the ripple pressedColor in every state.
            // pressedDrawable acts as the mask and keeps the ripple inside the pill shape.
            int[][] rippleStates = new int[][]{
                    new int[]{}
            };
            int[] colors = new int[]{
                    pressedColor
            };
            ColorStateList colorStateList = new ColorStateList(rippleStates, colors);
            RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, backgroundDrawable, pressedDrawable);
            setBackgroundDrawable(rippleDrawable);
        } else {
            // Without the ripple, a press shows no separate fill, because the state list has no
            // pressed entry.
            setBackgroundDrawable(backgroundDrawable);
        }
    }

    private int[][] getOriginalStates() {
        int[][] states = new int[][]{
                new int[]{
                        android.R.attr.state_selected
                },
                new int[]{
                        android.R.attr.state_pressed
                },
                new int[]{}
        };

        return states;
    }

    private int[][] getStates() {
        int[][] states = new int[][]{
                new int[]{
                        android.R.attr.state_selected
                },
                new int[]{
                        android.R.attr.state_pressed
                },
                new int[]{}
        };

        return states;
    }

    public final void setupOriginalBackground() {
        int[][] states = getOriginalStates();
        setupOriginalTextColor(states);

        // Radii come in x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
        // Mode 0 rounds the two left corners, mode 2 the two right corners, and any other mode
        // leaves all four square. For example, if dp3 resolves to 9 px, mode 0 gives
        // {9,9,0,0,0,0,9,9}.
        float radius = ResourceUtils.getDimension(DimenRes2.dp3);
        float[] outerRadii;
        switch (mode) {
            case 0:
                outerRadii = new float[]{
                        radius, radius, 0.0f, 0.0f,
                        0.0f, 0.0f, radius, radius
                };
                break;
            case 2:
                outerRadii = new float[]{
                        0.0f, 0.0f, radius, radius,
                        radius, radius, 0.0f, 0.0f
                };
                break;
            default:
                outerRadii = new float[]{
                        0.0f, 0.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, 0.0f, 0.0f
                };
                break;
        }

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setCornerRadii(outerRadii);
        normalDrawable.setColor(ResourceUtils.getColor(UiColorRes.ui_common_blue1_color));

        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setCornerRadii(outerRadii);
        pressedDrawable.setColor(ResourceUtils.getColor(UiColorRes.ui_common_theme_bg_color_dark_overlay_10));

        GradientDrawable enabledDrawable = new GradientDrawable();
        enabledDrawable.setCornerRadii(outerRadii);
        enabledDrawable.setColor(ResourceUtils.getColor(UiColorRes.ui_common_fg_color));

        int[][] rippleStates = new int[][]{
                new int[]{}
        };
        int[] colors = new int[]{
                ResourceUtils.getColor(UiColorRes.ui_common_theme_bg_color_dark_overlay_10)
        };
        ColorStateList colorStateList = new ColorStateList(rippleStates, colors);

        // Selected items take the blue fill and all other states take the foreground fill; press
        // feedback comes from the ripple's overlay color.
        StateListDrawable backgroundDrawable = new StateListDrawable();
        backgroundDrawable.addState(states[0], normalDrawable);
        backgroundDrawable.addState(states[2], enabledDrawable);

        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, backgroundDrawable, /* maskDrawable= */null);
        setBackgroundDrawable(rippleDrawable);
    }

    public final void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        contentRect = new RectF();
        outlineRect = new RectF();
    }

    /**
     * Runs from the constructor. The toggle-on branch sets padding, centered 14dp normal-weight
     * text and the pill background. The toggle-off branch ellipsizes at the end, builds the
     * mode-dependent background and allocates the divider paints.
     */
    public final void applyLayout() {
        if (FeatureToggles2.getInstance().isOptionN()) {
            int paddingHorizontal = getResources().getDimensionPixelOffset(DimenRes2.dp16);
            int paddingVertical = getResources().getDimensionPixelOffset(DimenRes2.dp4);
            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            setEllipsize(null);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            setTypeface(null, Typeface.NORMAL);
            // fillWidth is still false during construction, so this limits the text to one line
            // with autosizing off.
            updateEllipsize();
            updateBackground();
        } else {
            int paddingHorizontal = getResources().getDimensionPixelOffset(DimenRes2.dp12);
            setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
            setEllipsize(TextUtils.TruncateAt.END);
            setGravity(Gravity.CENTER);
            setupOriginalBackground();
            initPaints();
        }
    }

    // Composites endColor over startColor by endColor's alpha, keeping startColor's alpha.
    public final int blendColors(int startColor, int endColor) {
        // Example: an end alpha of 51 gives inverseRatio 0.2 and ratio 0.8, so a start red of 200
        // over an end red of 0 becomes 160. Channel values are truncated, not rounded.
        final float inverseRatio = Color.alpha(endColor) / 255f;
        final float ratio = 1 - inverseRatio;
        float r = Color.red(startColor) * ratio + Color.red(endColor) * inverseRatio;
        float g = Color.green(startColor) * ratio + Color.green(endColor) * inverseRatio;
        float b = Color.blue(startColor) * ratio + Color.blue(endColor) * inverseRatio;
        return Color.argb(Color.alpha(startColor), (int) r, (int) g, (int) b);
    }

    /**
     * Null text becomes an empty string. Counts above 99 show as 99+, and a null, zero or negative
     * count clears the badge. The view's text joins the label and badge with a space, but
     * toggle-on onDraw draws the two parts separately.
     */
    public void setBadge(String text, Integer badgeCount) {
        String displayText = (text != null) ? text : "";
        this.text = displayText;

        if (badgeCount != null && badgeCount > 0) {
            this.hasBadge = true;
            if (badgeCount > 99) {
                this.badgeText = "99+";
            } else {
                this.badgeText = String.valueOf(badgeCount);
            }
            setText(displayText + " " + this.badgeText);
        } else {
            this.hasBadge = false;
            this.badgeText = null;
            setText(displayText);
        }
    }

    /**
     * Fills in whichever argument is null from the current state. With only text given, the count
     * is recovered from badgeText: 99+ maps to 100, so it still shows 99+, and unparsable text
     * maps to 0, which clears the badge. With only a count given, the stored label is reused. With
     * both null, nothing changes.
     */
    public void updateBadge(String text, Integer badgeCount) {
        if (text != null && badgeCount != null) {
            updateBadgeStyle(text, badgeCount);
        } else if (text != null) {
            boolean currentHasBadge = this.hasBadge;
            String currentBadgeText = this.badgeText;
            Integer currentBadgeCount = null;
            if (currentHasBadge && currentBadgeText != null) {
                if ("99+".equals(currentBadgeText)) {
                    currentBadgeCount = 100;
                } else {
                    try {
                        currentBadgeCount = Integer.parseInt(currentBadgeText);
                    } catch (NumberFormatException e) {
                        currentBadgeCount = 0;
                    }
                }
            }
            updateBadgeStyle(text, currentBadgeCount);
        } else if (badgeCount != null) {
            String currentText = this.text;
            updateBadgeStyle(currentText, badgeCount);
        }
    }

    public void updateBadgeStyle(String text, Integer badgeCount) {
        // Selection is read before setBadge so the matching weight can be reapplied afterwards.
        // requestLayout is needed because the badge changes the text width.
        boolean wasSelected = isSelected();

        setBadge(text, badgeCount);

        if (FeatureToggles2.getInstance().isOptionN()) {
            if (wasSelected) {
                setTypeface(null, Typeface.BOLD);
            } else {
                setTypeface(null, Typeface.NORMAL);
            }
            requestLayout();
            invalidate();
        }
    }

    public final void updateEllipsize() {
        // Fill-width mode shrinks the text uniformly to fit. Otherwise the text is one line with
        // autosizing off. Neither branch ellipsizes.
        if (fillWidth) {
            setEllipsize(null);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        } else {
            setEllipsize(null);
            setMaxLines(1);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (FeatureToggles2.getInstance().isOptionN()) {
            if (hasBadge && text != null && badgeText != null) {
                // Draws label and badge separately so the label is truncated and the badge stays visible
                Paint paint = getPaint();
                if (paint == null) {
                    super.onDraw(canvas);
                    return;
                }

                paint.setColor(getCurrentTextColor());

                // Truncation measures against this cap, not against the view's measured width.
                int maxAllowedWidth = getMaxAllowedWidth();
                int availableWidth = maxAllowedWidth - (getPaddingLeft() + getPaddingRight());
                
                if (availableWidth <= 0) {
                    super.onDraw(canvas);
                    return;
                }
                
                String originalText = text;

                int badgeSpace = getResources().getDimensionPixelOffset(DimenRes2.dp4);
                float badgeWidth = paint.measureText(badgeText);

                String ellipsis = "…";
                float ellipsisWidth = paint.measureText(ellipsis);
                // Example: with 144 px available, a badge space of 12 and a badge width of 30, 102
                // px remain. With a 10 px ellipsis, trailing characters are dropped until the
                // label measures at most 92 px, and then the ellipsis is appended. If even the
                // ellipsis cannot fit, only the ellipsis is drawn.
                float availableTextWidth = availableWidth - badgeSpace - badgeWidth;

                if (paint.measureText(originalText) > availableTextWidth) {
                    float maxWidthForTextAndEllipsis = availableTextWidth - ellipsisWidth;
                    if (maxWidthForTextAndEllipsis > 0) {
                        // Removes one character per pass and measures again; the length check
                        // stops the loop at an empty string.
                        while (paint.measureText(originalText) > maxWidthForTextAndEllipsis && originalText.length() > 0) {
                            originalText = originalText.substring(0, originalText.length() - 1);
                        }
                        originalText = originalText + ellipsis;
                    } else {
                        originalText = ellipsis;
                    }
                }
                
                int viewHeight = getHeight();
                int paddingTop = getPaddingTop();
                int paddingBottom = getPaddingBottom();
                int contentHeight = viewHeight - paddingTop - paddingBottom;
                int paddingLeft = getPaddingLeft();

                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // Centers the ascent-to-descent box in the content area. With a content height of
                // 60, ascent -30 and descent 10: (60 - 10 - 30) / 2 = 10, and subtracting the
                // ascent gives 40 below paddingTop, so the glyphs span 10 to 50.
                float textBaselineY = paddingTop + (contentHeight - fontMetrics.descent + fontMetrics.ascent) / 2 - fontMetrics.ascent;

                // The label starts at the left padding regardless of gravity. The badge follows
                // the width of the drawn (truncated) label plus badgeSpace.
                float textStartX = paddingLeft;
                float textEndX = textStartX + paint.measureText(originalText);
                float badgeStartX = textEndX + badgeSpace;

                canvas.drawText(originalText, textStartX, textBaselineY, paint);
                canvas.drawText(badgeText, badgeStartX, textBaselineY, paint);
            } else {
                super.onDraw(canvas);
            }
        } else {
            super.onDraw(canvas);
            if (mode == 1) {
                drawDivider(canvas);
            }
        }
    }

    /**
     * Ignored while the toggle is off. The background is rebuilt only when the value actually
     * changes; the two setters below follow the same pattern.
     */
    public void setEnablePressEffect(boolean enablePressEffect) {
        if (!FeatureToggles2.getInstance().isOptionN()) {
            return;
        }
        if (pressEffectEnabled != enablePressEffect) {
            pressEffectEnabled = enablePressEffect;
            updateBackground();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the view fully opaque when it is disabled; enabling it leaves alpha unchanged.
        if (!enabled) {
            setAlpha(1.0f);
        }
    }

    public void setFillWidthMode(boolean fillWidth) {
        if (!FeatureToggles2.getInstance().isOptionN()) {
            return;
        }
        if (this.fillWidth != fillWidth) {
            this.fillWidth = fillWidth;
            updateEllipsize();
        }
    }

    public void setForceSelectedTextColor(boolean enabled) {
        if (!FeatureToggles2.getInstance().isOptionN()) {
            return;
        }
        if (forceSelectedTextColor != enabled) {
            forceSelectedTextColor = enabled;
            setupTextColor(getStates());
        }
    }

    /**
     * This setter is not gated by the toggle. It always applies setupTextColor's colors, which
     * replaces the toggle-off colors on that path.
     */
    public void setItemDisabled(boolean disabled) {
        this.disabled = disabled;
        setupTextColor(getStates());
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Bold marks the selected item on the toggle-on path; updateBadgeStyle reapplies the same
        // rule after the text changes.
        if (FeatureToggles2.getInstance().isOptionN()) {
            if (selected) {
                setTypeface(null, Typeface.BOLD);
            } else {
                setTypeface(null, Typeface.NORMAL);
            }
        }
    }
}
