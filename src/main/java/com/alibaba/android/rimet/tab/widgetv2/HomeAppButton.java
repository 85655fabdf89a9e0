/*
 * Builds a tab bar button in code as a FrameLayout stacking three children: an icon image, a
 * single-line title under it and a badge shifted to the icon's right. The constructor sizes and
 * places each child from the theme returned by getAppButtonTheme, then render paints the icon and
 * title in one colour picked by the selected state. setIcons and setSelected both run render
 * again, so the glyph and colour follow each change. updateNotification shows or hides the badge
 * on its own, apart from render.
 */
package com.alibaba.android.rimet.tab.widgetv2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.tab.widgetv2.custom.theme.TabAppButtonTheme;
import com.alibaba.android.rimet.tab.widgetv2.custom.theme.TabSeatAppButtonTheme;
import com.alibaba.dingtalk.launcherbase.home.TabAppNotificationModel;

import unnamed.DrawableSource;
import unnamed.ResourceUtils;

/**
 * A button of the home screen's tab bar: an icon-font glyph over a title, with a badge. Selected,
 * it shows its selected glyph in the highlight colour. The sizes come from its theme.
 */
public class HomeAppButton extends FrameLayout {
    public final ImageView iconView;
    public final TextView titleView;
    public final DtRedView redDot;
    public String icon;
    /**
     * Used in place of icon while the button is selected; null keeps icon in both states.
     */
    public String selectedIcon;

    public HomeAppButton(Context context) {
        this(context, null);
    }

    public HomeAppButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAppButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getAppButtonTheme can be overridden and is called during construction, so an override
        // runs before the subclass's own fields are initialized.
        TabAppButtonTheme theme = getAppButtonTheme();
        iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(theme.getIconSize(), theme.getIconSize(), Gravity.CENTER_HORIZONTAL);
        iconParams.topMargin = theme.getIconMarginTop();
        addView(iconView, iconParams);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getTextSize());
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        // The gap is added to the icon's top margin without the icon's height, so it is measured
        // from the icon's top; e.g. margin 6 and gap 30 put the title 36 px down.
        titleParams.topMargin = theme.getIconMarginTop() + theme.getTextMarginIconTop();
        addView(titleView, titleParams);
        redDot = new DtRedView(context);
        redDot.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getRedDotTextSize());
        // Hidden until updateNotification finds something to show.
        redDot.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        // Integer division, e.g. an icon size of 25 gives a left margin of 16 px.
        dotParams.leftMargin = theme.getIconSize() * 2 / 3;
        dotParams.topMargin = theme.getIconMarginTop() / 2;
        addView(redDot, dotParams);
        render();
    }

    /** The sizes of this button's parts. */
    public TabAppButtonTheme getAppButtonTheme() {
        // A new theme is made on each call, and render calls this again each time for the icon
        // size.
        return new TabSeatAppButtonTheme(getContext());
    }

    public void setIcons(String icon, String selectedIcon) {
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        render();
    }

    public void setText(int textRes) {
        titleView.setText(textRes);
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first so that the isSelected call in render reads the new state.
        super.setSelected(selected);
        render();
    }

    /** Shows the badge of the model (a dot, a count or "new"), or none for null. */
    public void updateNotification(TabAppNotificationModel model, String from) {
        // In any of these cases the badge is only hidden; its earlier text and type are left as
        // they were.
        if (model == null || model.c == null || (model.c == TabAppNotificationModel.TYPE.NUM && model.a <= 0)) {
            redDot.setVisibility(GONE);
            return;
        }
        if (model.c == TabAppNotificationModel.TYPE.NUM) {
            redDot.setTextType(DtRedView.TYPE_NUMBER);
            // The number is shown in full; no cap is applied here.
            redDot.setText(String.valueOf(model.a));
        } else if (model.c == TabAppNotificationModel.TYPE.NEW) {
            redDot.setTextType(DtRedView.TYPE_NEW);
        } else {
            // Any other non-null type shows a plain dot.
            redDot.setTextType(DtRedView.TYPE_DOT);
        }
        redDot.setVisibility(VISIBLE);
    }

    public final void render() {
        // iconView is null until the constructor assigns it, so a render reached earlier, such as
        // through an override called by the superclass constructor, does nothing.
        if (iconView == null) {
            return;
        }
        boolean selected = isSelected();
        int color = selected ? ResourceUtils.getColor(getContext(), R.color.ui_theme_primary1_color)
                : ResourceUtils.getColor(getContext(), R.color.ui_common_level2_base_color);
        // Selected with no selectedIcon falls back to icon; with both null the image is cleared.
        String glyph = selected && selectedIcon != null ? selectedIcon : icon;
        if (glyph == null) {
            iconView.setImageDrawable(null);
        } else {
            DrawableSource drawable = new DrawableSource(glyph, color);
            // Sized to the same square as the icon view's layout params, so the glyph fills the
            // view.
            int size = getAppButtonTheme().getIconSize();
            drawable.setWidth(size);
            drawable.setHeight(size);
            iconView.setImageDrawable(drawable);
        }
        titleView.setTextColor(color);
    }
}
