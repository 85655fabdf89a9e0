package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The row of a list being bound: its child views by id.
 */
public class ItemHolder {

    private final View view;

    public ItemHolder(View view) {
        this.view = view;
    }

    public View getView(int viewId) {
        return view.findViewById(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        View child = getView(viewId);
        if (child instanceof TextView) {
            ((TextView) child).setText(text);
        }
    }
}
