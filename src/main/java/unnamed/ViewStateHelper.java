package unnamed;

import android.widget.TextView;

/** The older pre-join page's name for the mic button's look (see ViewVisibilityHelper). */
public final class ViewStateHelper {
    private ViewStateHelper() {
    }

    public static void setSelected(TextView icon, boolean on) {
        ViewVisibilityHelper.applyState(icon, on);
    }
}
