/*
 * Renders one drop-down menu row: a text label, an icon placed inside a badge layout that can show
 * a red mark or number, and optional right-icon text, spacers and divider that are looked up by
 * id. One feature toggle read through FeatureToggles2 decides which layout is inflated and the
 * icon size. The same toggle decides whether text color, right-icon text and icon-layout
 * visibility take effect. While the row is attached to a window it is registered with
 * HeadColorConfig, and renderSkin recolors font-based icons using the skin color named by
 * iconSkinColor.
 */
package com.alibaba.android.dingtalkui.popuplist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.bubble.DtAdsViewLayout;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.skin.IDtSkinView;
import com.alibaba.android.dingtalkui.widget.text.font.DtActionTextView;

import unnamed.DialogIds;
import unnamed.DimenRes2;
import unnamed.DrawableSource;
import unnamed.FeatureToggles2;
import unnamed.HeadColorConfig;
import unnamed.LayoutRes4;
import unnamed.ResourceUtils;
import unnamed.UiColorRes;

public class DtDropMenuItemView extends FrameLayout implements IDtSkinView {
    public int menuId;
    public TextView textView;
    public DtIconFontTextView rightIconView;
    public DtActionTextView iconView;
    public DtAdsViewLayout redLayout;
    public Context context;
    /**
     * Edge length in pixels for icons set through setDrawable and the icon-font setters; setIcon
     * uses the drawable's intrinsic size instead.
     */
    public int iconSize;
    /**
     * Key passed to HeadColorConfig.getColor. While it is null, isSupportSkin returns false and
     * renderSkin does nothing.
     */
    public String iconSkinColor;

    public DtDropMenuItemView(Context context) {
        this(context, null);
    }

    public DtDropMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtDropMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void hideDivider() {
        // Does nothing when the inflated layout has no view with this id. The spacer and divider
        // setters follow the same rule.
        View divider = this.findViewById(DialogIds.item_divider);
        if (divider != null) {
            divider.setVisibility(GONE);
        }
    }

    public void initViews() {
        if (FeatureToggles2.getInstance().isOptionL()) {
            LayoutInflater.from(getContext()).inflate(LayoutRes4._ui_private_drop_menu_item_v1, this);
        } else {
            LayoutInflater.from(getContext()).inflate(LayoutRes4._ui_private_drop_menu_item, this);
        }

        textView = (TextView) findViewById(DialogIds.item_text);
        redLayout = (DtAdsViewLayout) findViewById(DialogIds.ads_view_layout);
        // The icon view is built in code and placed inside redLayout through addContentView, so
        // hiding redLayout hides the icon and its badge together.
        iconView = new DtActionTextView(getContext());

        if (FeatureToggles2.getInstance().isOptionL()) {
            iconSize = (int) getContext().getResources().getDimension(DimenRes2.dp20);
            // Only the toggled layout's right icon is looked up. Otherwise rightIconView stays
            // null, and the right-icon setters check for that.
            rightIconView = (DtIconFontTextView) findViewById(DialogIds.item_right_icon);
        }else {
            iconSize = (int) getContext().getResources().getDimension(DimenRes2.dp24);
        }

        iconView.setWidth(iconSize);
        iconView.setHeight(iconSize);
        iconView.setTextColor(ContextCompat.getColor(getContext(), UiColorRes.ui_common_action_icon_color));
        redLayout.addContentView(iconView);
        // The badge starts with text type 0; setRedType can change it later.
        redLayout.getRedView().setTextType(0);
    }

    public void setBottomSpacerVisible(boolean show) {
        View spacer = this.findViewById(DialogIds.item_spacer_bottom);
        if (spacer != null) {
            spacer.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setDrawable(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds the drawable already has, so they are set
            // here to an iconSize square. The caller's drawable has its bounds changed in place.
            drawable.setBounds(0, 0, iconSize, iconSize);
            iconView.setCompoundDrawables(drawable, null, null, null);
        } else {
            iconView.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setIcon(@DrawableRes int icon) {
        if (icon > 0) {
            Drawable iconDrawable = ContextCompat.getDrawable(context, icon);
            iconView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        } else {
            iconView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void setIconFont(String iconFont) {
        if (!TextUtils.isEmpty(iconFont)) {
            // Colored with the global action-icon color, the same color given to iconView's text
            // in initViews. setIconFontWithColor takes the color from the caller instead.
            DrawableSource iconDrawable = new DrawableSource(iconFont, ResourceUtils.getGlobalColor(UiColorRes.ui_common_action_icon_color));
            iconDrawable.setWidth(iconSize);
            iconDrawable.setHeight(iconSize);
            iconView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        } else {
            iconView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void setIconFontWithColor(String iconFont, @ColorInt int color) {
        if (!TextUtils.isEmpty(iconFont)) {
            DrawableSource iconDrawable = new DrawableSource(iconFont, color);
            iconDrawable.setWidth(iconSize);
            iconDrawable.setHeight(iconSize);
            iconView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        } else {
            iconView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void setIconLayoutVisibility(boolean iconLayoutVisibility) {
        if (FeatureToggles2.getInstance().isOptionL()) {
            // Without the toggle the call is ignored, and redLayout keeps its current visibility.
            redLayout.setVisibility(iconLayoutVisibility ? VISIBLE : GONE);
        }
    }

    public void setRedCount(int number) {
        // Only shows or hides the badge and never writes the count, so any non-zero value,
        // negatives included, shows it. setRedNumber writes the number and hides the badge for
        // zero or less, so -1 shows a badge here but hides it there.
        if (number == 0) {
            redLayout.hideRedView();
        } else {
            redLayout.showRedView();
        }
    }

    public void setRedNumber(int number) {
        if (number > 0) {
            redLayout.getRedView().setText(String.valueOf(number));
            redLayout.showRedView();
        } else {
            redLayout.hideRedView();
        }
    }

    public void setRightIconText(String rightIconText) {
        // Right-icon text is honored only under the toggle; without it, both right-icon setters
        // return early.
        if (!FeatureToggles2.getInstance().isOptionL()) {
            return;
        }
        if (rightIconView != null) {
            if (TextUtils.isEmpty(rightIconText)) {
                rightIconView.setVisibility(GONE);
            } else {
                rightIconView.setVisibility(VISIBLE);
                rightIconView.setText(rightIconText);
            }
        }
    }

    public void setRightIconTextColor(@ColorInt int color) {
        if (!FeatureToggles2.getInstance().isOptionL()) {
            return;
        }
        if (rightIconView != null) {
            rightIconView.setTextColor(color);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setText(@StringRes int text) {
        textView.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        // Outside the toggle the argument is dropped and the layout's own text color is kept.
        if (FeatureToggles2.getInstance().isOptionL()) {
            textView.setTextColor(color);
        }
    }

    /**
     * 设置文字对齐方式
     *
     * @param gravity 对齐方式
     */
    public void setTextGravity(int gravity) {
        // NO_GRAVITY leaves the current constraints untouched, including any set by an earlier
        // call on this view.
        if (gravity == Gravity.NO_GRAVITY) {
            return;
        }
        if (textView != null && textView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            // The left margin is cleared for any gravity other than NO_GRAVITY, even values that
            // match no case. Only the exact constants match, so Gravity.START (8388611) or LEFT
            // combined with CENTER_VERTICAL (19) changes nothing except the margin.
            params.leftMargin = 0;
            // Pinning one side aligns the text to that edge; pinning both sides centers it between
            // the parent's edges.
            switch (gravity) {
                case Gravity.LEFT:
                    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                    break;
                case Gravity.CENTER:
                    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    break;
                case Gravity.RIGHT:
                    params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                    params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    break;
                default:
                    break;
            }
            // Setting the params again triggers a new layout, so the changed constraints take
            // effect.
            textView.setLayoutParams(params);
        }
    }

    public void setTopSpacerVisible(boolean show) {
        View spacer = this.findViewById(DialogIds.item_spacer_top);
        if (spacer != null) {
            spacer.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setRedType(int type) {
        redLayout.getRedView().setTextType(type);
    }

    public void showDivider() {
        View divider = this.findViewById(DialogIds.item_divider);
        if (divider != null) {
            divider.setVisibility(VISIBLE);
        }
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getIconView() {
        return iconView;
    }

    public DtIconFontTextView getRightIconView() {
        return rightIconView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The registration lasts only while the row is attached. renderSkin runs right away so the
        // current skin is applied on attach.
        HeadColorConfig.getInstance().register(this);
        renderSkin();
    }

    @Override
    public void onDetachedFromWindow() {
        HeadColorConfig.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void setSupportSkin(boolean support) {

    }

    @Override
    public boolean isSupportSkin() {
        return HeadColorConfig.getInstance().isSkinEnabled() && iconSkinColor != null;
    }

    @Override
    public void renderSkin() {
        if (isSupportSkin()) {
            Drawable[] drawables = iconView.getCompoundDrawables();
            if (drawables == null || drawables.length == 0) return;

            for (Drawable drawable : drawables) {
                // Only DrawableSource icons are recolored; other drawables keep their own colors.
                if (drawable instanceof DrawableSource) {

                    // 1 is the fallback returned when no skin color is configured
                    @ColorInt
                    int color = HeadColorConfig.getInstance().getColor(iconSkinColor, 1);
                    if (color != 1) {
                        ((DrawableSource) drawable).setColor(ColorStateList.valueOf(color));
                    }
                }
            }
        }
    }

    public void setIconSkinColor(String iconSkinColor) {
        // The value is only stored; icons are not recolored until renderSkin runs again, for
        // example on the next attach.
        this.iconSkinColor = iconSkinColor;
    }
}
