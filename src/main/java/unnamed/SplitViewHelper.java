package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The split line of a page: shown while its page runs in split-screen (multi-window) mode, hidden
 * otherwise. A page registers it while started.
 */
public final class SplitViewHelper {
    private SplitViewHelper() {
    }

    public static void register(View splitView) {
        if (splitView == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivity(splitView.getContext());
        boolean split = activity != null && activity.isInMultiWindowMode();
        splitView.setVisibility(split ? View.VISIBLE : View.GONE);
    }

    /** The page stopped: the line hides until it is registered again. */
    public static void unregister(View splitView) {
        if (splitView != null) {
            splitView.setVisibility(View.GONE);
        }
    }
}
