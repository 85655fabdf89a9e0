package unnamed;

import android.view.View;

import com.alibaba.android.rimet.R;

/** Names a view by its role in a row (kept in the view's tags), so the view can be found by that name. */
public final class ViewTagUtils {
    private ViewTagUtils() {
    }

    public static void tag(View view, String name) {
        if (view != null) {
            view.setTag(R.id.view_tag_name, name);
        }
    }
}
