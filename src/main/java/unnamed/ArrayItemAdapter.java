/*
 * Inflates rows from one layout id, reusing any recycled view. Each row is wrapped in a new
 * ItemHolder and handed, with its item, to the subclass's bindItem.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list adapter whose rows, of one layout, a subclass binds through the row's holder.
 */
public abstract class ArrayItemAdapter<T> extends ItemListAdapter<T> {

    private final Context context;
    private final int layoutId;

    public ArrayItemAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is rebound, not reinflated, so bindItem must set every field it shows.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        bindItem(new ItemHolder(view), getItem(position));
        return view;
    }

    public abstract void bindItem(ItemHolder holder, T item);
}
