/*
 * Wraps one list row and its position and sets the row's child views by id. Every call searches
 * the row's view tree again because nothing is cached.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Sets the child views of a list row by id.
 */
public class ItemViewHelper {

    private final View view;
    private final int position;

    public ItemViewHelper(View view, int position) {
        this.view = view;
        // The position is only stored here and returned by getPosition.
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setText(int viewId, CharSequence text) {
        View child = view.findViewById(viewId);
        // An id that is missing, or that isn't a TextView, is skipped without any error.
        if (child instanceof TextView) {
            ((TextView) child).setText(text);
        }
    }

    public void setVisibility(int viewId, int visibility) {
        View child = view.findViewById(viewId);
        // A missing id is skipped, so rows whose layout lacks the view don't fail.
        if (child != null) {
            child.setVisibility(visibility);
        }
    }
}
