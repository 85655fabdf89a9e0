package com.alibaba.dingtalk.cspace.favorite.adapter2;

import android.app.Activity;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavViewModel;
import com.google.gson.internal.LinkedTreeMap;

/** One kind of favourite: its type number, its model, its list row, sending it and opening it. */
public interface FavoriteType {
    int getType();

    /** The kind's own model of a favourite's content, read from the content's JSON map. */
    Object generateFavContentViewModelExtend(LinkedTreeMap content);

    FavoriteListViewHolder createViewHolder(FavoriteListViewHolderContext holderContext);

    IMInterface.SendMessageObject favoriteConvert2SendMessage(FavViewModel favModel);

    void navToDetail(Activity activity, FavViewModel model);
}
