package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The row of a list being bound: its view, its position, and setters of its child views by id.
 */
public class ListViewHolder {

    private final View rootView;
    private final int position;

    public ListViewHolder(View rootView, int position) {
        this.rootView = rootView;
        this.position = position;
    }

    public View getRootView() {
        return rootView;
    }

    public int getPosition() {
        return position;
    }

    public void setText(int viewId, CharSequence text) {
        View view = rootView.findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setVisibility(int viewId, int visibility) {
        View view = rootView.findViewById(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
