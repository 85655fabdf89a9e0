package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of items bound into rows of one layout. A subclass binds a row in one of the
 * convert hooks: with the row's helper, or with its holder.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final int layoutId;
    protected final List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        if (items != null) {
            data.addAll(items);
        }
    }

    public Context getContext() {
        return context;
    }

    /** Replaces the items and shows them. */
    public void setItems(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutId, position);
        T item = getItem(position);
        convert(helper, item);
        convert(new ListViewHolder(helper.getConvertView(), position), item);
        ViewHolder holder = new ViewHolder(helper.getConvertView(), position);
        // the row stays tagged with its helper, which is found again when the row is reused
        helper.getConvertView().setTag(helper);
        bindView(holder, item);
        return helper.getConvertView();
    }

    /** Binds the item into its row through the row's helper. */
    protected void convert(BaseAdapterHelper helper, T item) {
    }

    /** Binds the item into its row through the row's holder. */
    protected void convert(ListViewHolder holder, T item) {
    }

    /** Binds the item into its row through the row's views holder. */
    public void bindView(ViewHolder holder, T item) {
    }
}
