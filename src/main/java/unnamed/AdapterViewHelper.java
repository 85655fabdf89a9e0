package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A row of a list adapter and the views found in it (looked up once): the row given back for
 * reuse, else one inflated from the layout, else the content view handed over.
 */
public class AdapterViewHelper {

    private final View itemView;
    private final int position;
    private final SparseArray<View> views = new SparseArray<>();

    private AdapterViewHelper(View itemView, int position) {
        this.itemView = itemView;
        this.position = position;
    }

    public static AdapterViewHelper get(Context context, View convertView, int layoutRes, int position) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutRes, null, false);
        return new AdapterViewHelper(view, position);
    }

    public static AdapterViewHelper getWithContentView(Context context, View convertView, View contentView, int position) {
        return new AdapterViewHelper(convertView != null ? convertView : contentView, position);
    }

    public View getItemView() {
        return itemView;
    }

    public int getPosition() {
        return position;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
