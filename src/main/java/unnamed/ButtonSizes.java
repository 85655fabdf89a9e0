package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.alibaba.android.dingtalkui.widget.button.DtButton;

/** The size of a page's main button: large on a phone, medium on a large screen (a pad). */
public final class ButtonSizes {
    private ButtonSizes() {
    }

    public static int forContext(Context context) {
        if (context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return DtButton.SIZE_MEDIUM;
        }
        return DtButton.SIZE_LARGE;
    }
}
