package unnamed;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of category items, each known by its key.
 */
public abstract class CategoryBaseAdapter<T> extends BaseAdapter {
    protected final Activity context;
    protected List<T> items = new ArrayList<>();

    protected CategoryBaseAdapter(Activity context) {
        this.context = context;
    }

    public abstract String getItemKey(T item);

    public List<T> getItems() {
        return items;
    }

    /** Shows the items. */
    public void setItems(List<T> newItems) {
        items = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    /** Takes the items, and shows them again only when their keys or order changed. */
    public void updateItems(List<T> newItems) {
        boolean same = newItems.size() == items.size();
        for (int i = 0; same && i < newItems.size(); i++) {
            same = getItemKey(newItems.get(i)).equals(getItemKey(items.get(i)));
        }
        items = new ArrayList<>(newItems);
        if (!same) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
