package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of one row of a list adapter: the row, its position, and its child views looked up
 * once by id.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final int mPosition;

    public ViewHolder(View convertView, int position) {
        mConvertView = convertView;
        mPosition = position;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public ViewHolder setBackgroundColor(int id, int color) {
        View view = getView(id);
        if (view != null) {
            view.setBackgroundColor(color);
        }
        return this;
    }
}
