package com.alibaba.android.rimet;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/**
 * Base of the app module's own screens: a toolbar whose text and back icon can take a colour, and
 * whose divider a screen may leave out.
 */
public class BaseActivity extends DingtalkBaseActivity {
    /** Whether the toolbar shows its divider. */
    public boolean hasToolbarDivide() {
        return true;
    }

    /** Whether the screen wears the app's skin. */
    public boolean isSupportSkin() {
        return true;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (!hasToolbarDivide()) {
            hideToolbarDivide();
        }
    }

    public void setToolbarTextColor(int color) {
        if (mToolbar != null) {
            mToolbar.setTitleTextColor(color);
        }
    }

    public void setToolbarBackIconColor(int color) {
        Drawable icon = mToolbar == null ? null : mToolbar.getNavigationIcon();
        if (icon != null) {
            icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
