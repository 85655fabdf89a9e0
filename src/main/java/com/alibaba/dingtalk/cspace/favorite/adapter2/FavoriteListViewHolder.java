package com.alibaba.dingtalk.cspace.favorite.adapter2;

/** The row of one favourite in the list, over its holder context's views. */
public abstract class FavoriteListViewHolder {
    protected final FavoriteListViewHolderContext holderContext;

    protected FavoriteListViewHolder(FavoriteListViewHolderContext holderContext) {
        this.holderContext = holderContext;
    }

    /** What the screen reader says for the row. */
    public abstract String getTalkBackDescription();
}
