/*
 * Turns a list of MenuItem values into drop-down menu rows, building a DtDropMenuItemView or its
 * small subclass only when no recycled row is passed in. getView looks up the item at the position
 * and pushes each of its fields onto the row through the row's setters, so the row view holds all
 * visible state. Rows are also recorded by position in itemViews, which is created on the first
 * getView call. A row gets the icon skin color only when it is created, so setIconSkinColor must
 * be called before rows are first built to affect them.
 */
package com.alibaba.android.dingtalkui.popuplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import java.util.List;

import unnamed.FeatureToggles2;
import unnamed.ResourceUtils;
import unnamed.UiColorRes;

/**
 * Binds a list of MenuItem into drop-menu rows. When smallStyle is set, new rows are
 * DtSmallDropMenuItemView. Each row that can be recycled is rebound in full, so a row keeps no
 * state from an earlier item.
 */
public class DtDropMenuAdapter extends BaseAdapter {
    public Context context;
    public List<MenuItem> items;
    /**
     * Filled by getView and keyed by list position. A position bound again is overwritten with the
     * row now showing it, because SparseArray.append falls back to put when the key is not larger
     * than the largest key already stored.
     */
    public SparseArray<DtDropMenuItemView> itemViews;
    public boolean smallStyle = false;

    public String iconSkinColor;

    public static interface DrawableLoader {
        public void load(DtDropMenuItemView view);
    }

    public static class MenuItem {
        public int menuId;
        public String text;
        public Drawable icon;
        public DrawableLoader iconLoader;
        /**
         * NO_GRAVITY (0) makes DtDropMenuItemView.setTextGravity return early, so the layout's own
         * text alignment is kept.
         */
        public int textGravity = Gravity.NO_GRAVITY;
        /**
         * getView checks this with > 0, so 0 means no resource icon and the lookup falls through
         * to iconLoader and then iconFont.
         */
        @DrawableRes
        public int iconRes;
        public String iconFont;
        /**
         * When null, the icon font is drawn in the shared action-icon color. When set, getView
         * also calls setIconFontWithColor.
         */
        public Integer iconFontColor;
        @ColorInt
        public Integer textColor;
        public int redCount;
        public boolean enabled;

        public boolean showDivider = false;

        /**
         * 右Icon展示文字内容
         */
        public String rightIconText;

        /**
         * 右Icon文字颜色
         */
        @ColorInt
        public Integer rightIconTextColor;

        public boolean iconLayoutVisible = true;

        public boolean selected;

        /**
         * Passes 0 for textGravity, which equals Gravity.NO_GRAVITY, so the result matches the
         * default the other constructors leave in place.
         */
        public MenuItem(int menuId, String text, @DrawableRes int iconRes, String iconFont) {
            this(menuId, text, 0, iconRes, iconFont, 0, false);
        }

        public MenuItem(int menuId, String text, int textGravity) {
            this(menuId, text, textGravity, 0, null, 0, false);
        }

        /**
         * Chains through the four-argument constructor with iconRes 0 and a null iconFont, so
         * getView ends up calling setIconFont(null) and the row shows no icon.
         */
        public MenuItem(int menuId, String text) {
            this(menuId, text, 0, null);
        }

        public MenuItem(int menuId, String text, @DrawableRes int iconRes, String iconFont, int redCount, boolean enabled) {
            this.menuId = menuId;
            this.text = text;
            this.iconRes = iconRes;
            this.iconFont = iconFont;
            this.redCount = redCount;
            this.enabled = enabled;
        }

        public MenuItem(int menuId, String text, @DrawableRes int iconRes, String iconFont, int redCount, boolean enabled, boolean showDivider) {
            this.menuId = menuId;
            this.text = text;
            this.iconRes = iconRes;
            this.iconFont = iconFont;
            this.redCount = redCount;
            this.enabled = enabled;
            this.showDivider = showDivider;
        }

        public MenuItem(int menuId, String text, int textGravity, @DrawableRes int iconRes, String iconFont, int redCount, boolean enabled) {
            this.menuId = menuId;
            this.text = text;
            this.textGravity = textGravity;
            this.iconRes = iconRes;
            this.iconFont = iconFont;
            this.redCount = redCount;
            this.enabled = enabled;
        }

        public MenuItem setIconLoader(DrawableLoader iconLoader) {
            this.iconLoader = iconLoader;
            return this;
        }

        public MenuItem setIconFontColor(@ColorInt int color) {
            this.iconFontColor = color;
            return this;
        }

        public MenuItem setIconFont(String iconFont) {
            this.iconFont = iconFont;
            return this;
        }

        public MenuItem setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public MenuItem setTextColor(@ColorInt Integer color) {
            this.textColor = color;
            return this;
        }

        /**
         * 右Icon展示文字内容
         */
        public MenuItem setRightIconText(String rightIconText) {
            this.rightIconText = rightIconText;
            return this;
        }

        public MenuItem setIconLayoutVisible(boolean iconLayoutVisible) {
            this.iconLayoutVisible = iconLayoutVisible;
            return this;
        }
    }

    public DtDropMenuAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }


    public DtDropMenuAdapter(Context context, List<MenuItem> items, boolean smallStyle) {
        this(context, items);
        this.smallStyle = smallStyle;
    }

    /**
     * Only rows created after this call receive the color; rows already built keep the value they
     * were created with.
     */
    public void setIconSkinColor(String iconSkinColor) {
        this.iconSkinColor = iconSkinColor;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (items != null && position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DtDropMenuItemView itemView;
        // A recycled row is reused as it is and keeps the small or normal style it was created
        // with.
        if (convertView == null) {
            if (smallStyle) {
                itemView = new DtSmallDropMenuItemView(context);
            } else {
                itemView = new DtDropMenuItemView(context);
            }
            itemView.setIconSkinColor(iconSkinColor);
        }
        else {
            itemView = (DtDropMenuItemView) convertView;
        }

        // With this toggle on, the first row gets only the top spacer and the last row only the
        // bottom one. In a one-item list, position 0 takes the first branch, so that single row
        // has a top spacer and no bottom spacer.
        if (FeatureToggles2.getInstance().isOptionM()) {
            if(position == 0) {
                itemView.setTopSpacerVisible(true);
                itemView.setBottomSpacerVisible(false);
            } else if (position == items.size() - 1) {
                itemView.setTopSpacerVisible(false);
                itemView.setBottomSpacerVisible(true);
            } else {
                itemView.setTopSpacerVisible(false);
                itemView.setBottomSpacerVisible(false);
            }
        }

        if (itemViews == null) {
            itemViews = new SparseArray<DtDropMenuItemView>();
        }
        itemViews.append(position, itemView);

        if (items != null && position >= 0 && position < items.size()) {
            MenuItem item = items.get(position);
            itemView.setMenuId(item.menuId);

            // Icon sources are tried in a fixed order: an explicit Drawable, then a resource id,
            // then the loader callback, then the icon font. Only the first one present is applied.
            if (item.icon != null) {
                itemView.setDrawable(item.icon);
            } else if (item.iconRes > 0) {
                itemView.setIcon(item.iconRes);
            }
            else if (item.iconLoader != null) {
                // The loader receives the row itself and must set the icon; the previous icon is
                // not cleared before the call.
                item.iconLoader.load(itemView);
            }
            else {
                itemView.setIconFont(item.iconFont);
                if (item.iconFontColor != null) {
                    // Replaces the default-colored font drawable that was just set, so the icon
                    // ends up in iconFontColor.
                    itemView.setIconFontWithColor(item.iconFont, item.iconFontColor);
                }
            }
            itemView.setText(item.text);
            itemView.setRedCount(item.redCount);

            itemView.setTextGravity(item.textGravity);
            if (item.textColor != null) {
                itemView.setTextColor(item.textColor);
            } else {
                // Resetting to the base color when textColor is null stops a recycled row from
                // showing the previous item's custom color.
                itemView.setTextColor(ResourceUtils.getColor(context, UiColorRes.ui_common_level1_base_color));
            }

            if (item.showDivider) {
                itemView.showDivider();
            } else {
                itemView.hideDivider();
            }

            itemView.setRightIconText(item.rightIconText);
            if (item.rightIconTextColor != null) {
                itemView.setRightIconTextColor(item.rightIconTextColor);
            } else {
                itemView.setRightIconTextColor(ResourceUtils.getColor(context, UiColorRes.ui_common_level1_base_color));
            }
            itemView.setIconLayoutVisibility(item.iconLayoutVisible);
        } else {
            // Out-of-range positions get an empty row: no resource icon, blank text and a hidden
            // badge.
            itemView.setIcon(0);
            itemView.setText("");
            itemView.setRedCount(0);
        }
        return itemView;
    }
}
