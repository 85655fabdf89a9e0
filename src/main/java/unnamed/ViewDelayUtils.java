package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * View helpers of the conference sheets.
 */
public final class ViewDelayUtils {
    private ViewDelayUtils() {
    }

    /**
     * Opens the sheet that holds root all the way, so its content shows whole.
     */
    public static void setupBottomSheet(DialogFragment fragment, View root) {
        if (root == null || !(root.getParent() instanceof View)) {
            return;
        }
        try {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) root.getParent());
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (IllegalArgumentException notInSheet) {
            // The root is not inside a bottom sheet: nothing to open.
        }
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
