package unnamed;

import android.content.Context;

import com.alibaba.android.teleconf.layout.LayoutSize;

/** The room the meeting screen of a context has: a tablet's (600dp and wider) or a phone's. */
public final class LayoutSizeManager {
    private final Context context;

    private LayoutSizeManager(Context context) {
        this.context = context;
    }

    public static LayoutSizeManager of(Context context) {
        return new LayoutSizeManager(context);
    }

    public LayoutSize getLayoutSize() {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? LayoutSize.PadFull : LayoutSize.Phone;
    }
}
