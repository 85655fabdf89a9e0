package unnamed;

import android.view.View;
import android.view.ViewParent;

/**
 * Finds views inside a row.
 */
public class ViewLookup {

    /** The widget when it lies inside root (or is root), else null. */
    public static View findChildView(View root, View widget) {
        View view = widget;
        while (view != null) {
            if (view == root) {
                return widget;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
