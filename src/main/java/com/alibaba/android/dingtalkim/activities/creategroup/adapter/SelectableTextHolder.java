/*
 * Supplies the one-line text row that all three create-group adapters reuse. The row is built in
 * code rather than inflated, and its bind sets the text and the selected look together.
 */
package com.alibaba.android.dingtalkim.activities.creategroup.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 建群页各列表的一项：一行文字，选中时加粗并带选中态
 */
final class SelectableTextHolder extends RecyclerView.ViewHolder {
    final TextView textView;

    private SelectableTextHolder(TextView view) {
        super(view);
        textView = view;
    }

    static SelectableTextHolder create(Context context) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 12dp to pixels for the current density, for example 36 px at density 3.0, and
        // uses it as padding on all four sides; the int cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return new SelectableTextHolder(view);
    }

    /**
     * Selected state and typeface are set on every bind, so a recycled row never keeps the bold
     * face of the item it showed before.
     */
    void bind(CharSequence text, boolean selected) {
        textView.setText(text);
        textView.setSelected(selected);
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
