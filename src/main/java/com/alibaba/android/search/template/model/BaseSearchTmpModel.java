package com.alibaba.android.search.template.model;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.search.model.idl.objects.BaseSearchTmplObject;

import java.io.Serializable;

import unnamed.ItemLogModel;
import unnamed.Logger;
import unnamed.SearchSectionListModel;

/**
 * Base of a search result shown through a card template: the card's data from the search
 * service, the keyword and search it came from, its click log and the list section it is in.
 */
public class BaseSearchTmpModel<T extends BaseSearchTmplObject> implements Serializable {
    public final T mObject;
    public String mKeyword;
    public String mLogUUID;
    public ItemLogModel mItemLogModel;
    public SearchSectionListModel mSearchSectionListModel;

    public BaseSearchTmpModel(@NonNull T object) {
        this.mObject = object;
    }

    public T getTmplObject() {
        return mObject;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getLogUUID() {
        return mLogUUID;
    }

    public ItemLogModel getItemLogModel() {
        return mItemLogModel;
    }

    /** The result's id, or null when it has none of its own. */
    public String getId() {
        return null;
    }

    public void setSearchSectionListModel(SearchSectionListModel searchSectionListModel) {
        this.mSearchSectionListModel = searchSectionListModel;
    }

    /** Told when the card is tapped; the base writes the tap to the log. */
    public void onClick(Activity activity, View view) {
        Logger.info("search_result_click", mKeyword, getId());
    }
}
