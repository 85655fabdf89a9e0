package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalkui.widget.button.DtButton;

/** The size of the meeting pages' main buttons: large on phones, medium on large screens. */
public final class ButtonSizeHelper {
    private ButtonSizeHelper() {
    }

    public static int computeSize(Context context) {
        if (context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            return DtButton.SIZE_MEDIUM;
        }
        return DtButton.SIZE_LARGE;
    }
}
