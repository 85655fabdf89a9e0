package com.alibaba.android.dingtalkbase.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The rows of a list menu: one line of text a menu entry, its title. */
public class DingtalkMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<MenuObject> items = new ArrayList<>();

    public DingtalkMenuAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MenuObject> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuObject getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null);
        view.setText(items.get(position).title);
        return view;
    }
}
