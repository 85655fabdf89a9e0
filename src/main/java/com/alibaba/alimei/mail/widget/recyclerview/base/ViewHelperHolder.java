/*
 * Wraps a RecyclerView row view, caching its child views by id on first lookup and holding extra
 * objects per row by id; setVisible and setText go through the same cache.
 */
package com.alibaba.alimei.mail.widget.recyclerview.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a mail list: its child views by id (looked up once), and extras kept for the row by id.
 */
public class ViewHelperHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final SparseArray<Object> extras = new SparseArray<>();

    public ViewHelperHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        // Only a found view stays cached: an id that isn't in the row stores null, so the next
        // call searches again.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public Object getExtra(int id) {
        return extras.get(id);
    }

    public void putExtra(int id, Object value) {
        extras.put(id, value);
    }

    public void setVisible(int id, boolean visible) {
        View view = getView(id);
        if (view != null) {
            // Hiding uses GONE, so the view gives up its layout space instead of leaving a blank
            // gap as INVISIBLE would.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setText(int id, CharSequence text) {
        View view = getView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
