/*
 * Sets visibility and text without failing on a null view. bindText also hides the view when the
 * text is empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Null-safe view setters.
 */
public final class ViewUtils2 {
    private ViewUtils2() {
    }

    public static void setVisibility(View view, int visibility) {
        // A call is skipped when the visibility is already the asked value.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Delegates to setVisibility.
     */
    public static void c(View view, int visibility) {
        setVisibility(view, visibility);
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** Shows the text, or hides the view when there is none. */
    public static void bindText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        // isEmpty is true for both null and "", and hiding leaves the old text in place.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
