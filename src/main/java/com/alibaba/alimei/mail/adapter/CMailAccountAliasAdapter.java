/*
 * Keeps its own copy of the alias strings and the selected alias; each setter replaces its state
 * and redraws, and getView checks the row whose text equals the selection.
 */
package com.alibaba.alimei.mail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses an account can send as, one a row, the selected one checked.
 */
public class CMailAccountAliasAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> aliases = new ArrayList<>();
    private String selectedAlias;

    public CMailAccountAliasAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not show; null clears the list.
     */
    public void setDataList(List<String> list) {
        aliases.clear();
        if (list != null) {
            aliases.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSelectedAlias(String alias) {
        this.selectedAlias = alias;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return aliases.size();
    }

    @Override
    public Object getItem(int position) {
        return aliases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an alias across setDataList calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are taken to be the CheckedTextView inflated from
        // simple_list_item_single_choice.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        String alias = aliases.get(position);
        view.setText(alias);
        // Checking is by text equality, so two equal aliases would both show checked.
        view.setChecked(TextUtils.equals(alias, selectedAlias));
        return view;
    }
}
