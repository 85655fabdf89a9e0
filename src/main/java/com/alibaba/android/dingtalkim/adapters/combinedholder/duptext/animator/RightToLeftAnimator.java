/*
 * Replaces DefaultItemAnimator's add animation with a staggered slide and fade, and makes
 * endAnimation snap a view to its final place.
 */
package com.alibaba.android.dingtalkim.adapters.combinedholder.duptext.animator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/** Items come in from the right, one after the other (itemDelay ms apart). */
public class RightToLeftAnimator extends DefaultItemAnimator {
    private long itemDelay;

    public void setItemDelay(long itemDelay) {
        this.itemDelay = itemDelay;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Starts the view one item width to the right, or 100 px while its width is still 0.
        holder.itemView.setTranslationX(holder.itemView.getWidth() > 0 ? holder.itemView.getWidth() : 100f);
        holder.itemView.setAlpha(0f);
        // The delay is itemDelay times the position, with -1 clamped to 0; for example, an
        // itemDelay of 50 starts item 3 at 150 ms.
        holder.itemView.animate()
                .translationX(0f)
                .alpha(1f)
                .setStartDelay(itemDelay * Math.max(holder.getAdapterPosition(), 0))
                .setDuration(getAddDuration())
                .withEndAction(() -> dispatchAddFinished(holder))
                .start();
        // The animation has already been started here, so no pending run is requested.
        return false;
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        item.itemView.setTranslationX(0f);
        item.itemView.setAlpha(1f);
        super.endAnimation(item);
    }
}
