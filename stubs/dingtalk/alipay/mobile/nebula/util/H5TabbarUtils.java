/*
 * Stand-in for the mini-app engine's tab bar helpers: the two-state icon and text colour of a
 * tab, and tab icon addresses.
 */
package dingtalk.alipay.mobile.nebula.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;

public final class H5TabbarUtils {
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] NORMAL = {};

    private H5TabbarUtils() {
    }

    /** An icon with no state images yet. */
    public static StateListDrawable generateEmptyTopDrawable() {
        return new StateListDrawable();
    }

    public static void addCheckedState(StateListDrawable drawable, Drawable image) {
        drawable.addState(SELECTED, image);
    }

    public static void addNormalState(StateListDrawable drawable, Drawable image) {
        drawable.addState(NORMAL, image);
    }

    /** The text colour of a tab: the selected colour while selected, else the normal one. */
    public static ColorStateList generateTextColor(int color, int selectedColor) {
        return new ColorStateList(new int[][]{SELECTED, NORMAL}, new int[]{selectedColor, color});
    }

    /** The address of a tab icon: a relative one resolves against the app's "url" start parameter. */
    public static String getAbsoluteUrl(String url, Bundle startParams) {
        String base = startParams == null ? null : startParams.getString("url");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(base)) {
            return url;
        }
        try {
            return java.net.URI.create(base).resolve(url).toString();
        } catch (IllegalArgumentException e) {
            return url;
        }
    }
}
