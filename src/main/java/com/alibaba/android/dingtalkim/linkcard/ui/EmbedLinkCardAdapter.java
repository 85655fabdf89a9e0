/*
 * Feeds a RecyclerView with link preview cards, one EmbedLinkCardView per row, each capped at
 * maxWidth. setData copies the given list into the adapter's own list and redraws all rows. A tap
 * on a row opens that row's link through its view, and a long press goes to the listener from
 * setItemLongClickListener.
 */
package com.alibaba.android.dingtalkim.linkcard.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.linkcard.model.MixTextLinkCardObject;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview cards of the links of one message, one row each.
 */
public class EmbedLinkCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final int maxWidth;
    private final List<MixTextLinkCardObject> cards = new ArrayList<>();
    private View.OnLongClickListener itemLongClickListener;

    public EmbedLinkCardAdapter(Activity activity, Message message, int maxWidth) {
        this.activity = activity;
        this.maxWidth = maxWidth;
    }

    public void setData(List<MixTextLinkCardObject> data) {
        // Clearing first means a null list leaves no rows; holding a copy means later changes to
        // the caller's list show only after another setData call.
        cards.clear();
        if (data != null) {
            cards.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setItemLongClickListener(View.OnLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EmbedLinkCardView view = new EmbedLinkCardView(activity);
        // Set once per view, but performCardClick reads whichever card was bound last, so a
        // recycled row still opens its current link.
        view.setOnClickListener(v -> ((EmbedLinkCardView) v).performCardClick());
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmbedLinkCardView view = (EmbedLinkCardView) holder.itemView;
        view.bind(cards.get(position), maxWidth);
        // Applied on every bind, so a listener set after rows exist reaches each row as it is next
        // bound.
        view.setOnLongClickListener(itemLongClickListener);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
