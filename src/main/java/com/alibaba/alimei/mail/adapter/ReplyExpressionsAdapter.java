/*
 * Lists phrases in plain TextViews built in code; the list is filled either directly through
 * setData or, while still empty, from the draft manager handed to setDraftManager.
 */
package com.alibaba.alimei.mail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DraftManager;

/** The common phrases under the quick-reply editor, one row each. */
public class ReplyExpressionsAdapter extends BaseAdapter {

    /** A row's view and the phrase it shows. */
    public static class ExpressionViewHolder {
        public TextView textView;
        /**
         * Rebound with every bind, so the tag always carries the phrase the row shows now.
         */
        public String expression;
    }

    private final Context context;
    private final List<String> data = new ArrayList<>();
    private DraftManager draftManager;

    public ReplyExpressionsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the phrases; null empties the list.
     */
    public void setData(List<String> expressions) {
        data.clear();
        if (expressions != null) {
            data.addAll(expressions);
        }
        notifyDataSetChanged();
    }

    public void setDraftManager(DraftManager draftManager) {
        this.draftManager = draftManager;
        // Loads the manager's phrases only while the list is empty, so phrases set earlier through
        // setData are kept; a null manager loads nothing.
        if (data.isEmpty() && draftManager != null) {
            setData(draftManager.getExpressions());
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressionViewHolder holder;
        if (convertView == null) {
            holder = new ExpressionViewHolder();
            holder.textView = new TextView(context);
            convertView = holder.textView;
            // The holder is stored as the view's tag so a recycled view finds its TextView again
            // without building a new one.
            convertView.setTag(holder);
        } else {
            holder = (ExpressionViewHolder) convertView.getTag();
        }
        holder.expression = data.get(position);
        holder.textView.setText(holder.expression);
        return convertView;
    }
}
