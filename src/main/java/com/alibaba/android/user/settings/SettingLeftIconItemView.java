package com.alibaba.android.user.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;

/** A settings row with an icon on its left: a picture or an icon-font glyph. */
public class SettingLeftIconItemView extends DtCommonListItemView {

    public SettingLeftIconItemView(Context context) {
        super(context);
    }

    /** From a layout: the row's title is its {@code android:text}. */
    public SettingLeftIconItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int title = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
        if (title != 0) {
            setTitleText(context.getString(title));
        }
    }

    public void setTitle(CharSequence title) {
        setTitleText(title);
    }

    /** Shows the picture {@code drawableRes} as a square of {@code sizePx}. */
    public void setIconDrawable(int drawableRes, int sizePx) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        LayerDrawable sized = new LayerDrawable(new Drawable[]{drawable});
        sized.setLayerSize(0, sizePx, sizePx);
        setAvatarType(AVATAR_DRAWABLE);
        setAvatarDrawable(sized);
    }

    /** Shows the glyph {@code icon}; a colour or size of 0 keeps the row's own. */
    public void setIconFont(String icon, int color, int sizePx) {
        setAvatarType(AVATAR_ICON);
        getIftAvatarView().setText(icon);
        if (color != 0) {
            getIftAvatarView().setTextColor(color);
        }
        if (sizePx != 0) {
            getIftAvatarView().setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        }
    }

    /** A disabled row takes no taps and its switch cannot be turned. */
    public void setItemEnable(boolean enable) {
        setEnabled(enable);
        getSwitch().setEnabled(enable);
    }
}
