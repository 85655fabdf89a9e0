/*
 * Turns a list of MenuObject into list rows, each a single-line platform text item showing the
 * entry's title. setData passes the list to the base adapter's setItems, and getView and getItemId
 * then read entries from the inherited items list by position.
 */
package com.alibaba.android.dingtalkbase.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import unnamed.ItemListAdapter;

/** The rows of a list menu: one line of text a menu entry, its title. */
public class DingtalkMenuAdapter extends ItemListAdapter<MenuObject> {
    private final Context context;

    public DingtalkMenuAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MenuObject> data) {
        setItems(data);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the entry's own id, so a click listener's id tells which menu action was
        // picked.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; otherwise the platform single-line
        // layout is inflated, whose root is a TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null);
        view.setText(items.get(position).title);
        return view;
    }
}
