package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter of items bound into rows of one layout through the row's view helper.
 */
public abstract class CommonListAdapter<T> extends ItemListAdapter<T> {

    protected final Context context;
    private final int layoutId;

    public CommonListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /** The same as {@link #setItems}. */
    public void setElementList(List<T> list) {
        setItems(list);
    }

    /** The adapter's own list of items (changes to it show after notifyDataSetChanged). */
    public List<T> getElementList() {
        return items;
    }

    /** The item at the position, or null outside the list. */
    public T getElement(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        convert(new ItemViewHelper(view, position), getItem(position));
        return view;
    }

    public abstract void convert(ItemViewHelper helper, T item);
}
