/*
 * Lists third-party apps as plain text rows, one per entry showing the app's name, with clicks
 * reported by position through the base adapter.
 */
package com.alibaba.android.teleconf.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.mozisdk.mozi.idl.models.extension.MoziConfExtensionAppInfo;

/** The third-party apps of a finished meeting, one row each with the app's name. */
public class TeleThirdPartyAppDetailAdapter extends BaseRecyclerViewAdapter<MoziConfExtensionAppInfo> {

    public TeleThirdPartyAppDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // 16 dp in pixels: with a density of 2.0 the padding is 32 px on every side.
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Makes the base adapter's onClick the row's listener, so a tap reaches the item click
        // listener with this row's position.
        row.setOnClickListener(this);
        return new BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MoziConfExtensionAppInfo app = dataList.get(position);
        ((TextView) holder.itemView).setText(app == null ? null : app.name);
    }
}
