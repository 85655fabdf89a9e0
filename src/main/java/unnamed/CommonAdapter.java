/*
 * An adapter over its own copy of the given items that inflates one layout per row and hands each
 * row, wrapped in a new holder, to the subclass's bindItem.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of the given items, bound into rows of one layout through the row's holder.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final int layoutId;
    private final List<T> items;

    public CommonAdapter(Context context, int layoutId, List<? extends T> items) {
        this.context = context;
        this.layoutId = layoutId;
        // The list is copied, so later changes to the caller's list do not show here; a null list
        // gives an empty adapter.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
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
        // The id is the position itself, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; inflating with attach false keeps the parent's layout
        // params without adding the view twice.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        // A new holder is made on every call, so bindItem must set every child view it uses.
        bindItem(new CommonViewHolder(view, position), getItem(position));
        return view;
    }

    public abstract void bindItem(CommonViewHolder holder, T item);
}
