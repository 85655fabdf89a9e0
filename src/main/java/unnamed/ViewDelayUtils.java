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

    /**
     * Runs the action on the view after delayMillis (on the main thread, while the view is
     * attached); the returned task calls it off.
     */
    public static CancellableTask postDelayed(final View view, long delayMillis,
                                              final kotlin.jvm.functions.Function1<View, VoidResult> action) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                action.invoke(view);
            }
        };
        view.postDelayed(runnable, delayMillis);
        return new CancellableTask() {
            @Override
            public void cancel() {
                view.removeCallbacks(runnable);
            }
        };
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Runs the action once the view has been laid out (at once when it already is). */
    public static void runWhenLaidOut(final View view, final kotlin.jvm.functions.Function1<View, kotlin.Unit> action) {
        if (view == null || action == null) {
            return;
        }
        if (view.isLaidOut()) {
            action.invoke(view);
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                action.invoke(v);
            }
        });
    }

    /** The older pre-join page's name for {@link #runWhenLaidOut}. */
    public static void runWhenReady(View view, kotlin.jvm.functions.Function1<View, kotlin.Unit> action) {
        runWhenLaidOut(view, action);
    }
}
