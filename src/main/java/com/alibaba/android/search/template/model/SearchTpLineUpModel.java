/*
 * Groups several template models into one line-up entry. The first model's template object becomes
 * this model's own, and that model and any added later are kept in insertion order. The list is
 * returned live, and a section list set on the group is also set on every member.
 */
package com.alibaba.android.search.template.model;

import androidx.annotation.NonNull;

import com.alibaba.android.search.model.idl.objects.BaseSearchTmplObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils4;
import unnamed.SearchSectionListModel;

public class SearchTpLineUpModel<T extends BaseSearchTmplObject, K extends BaseSearchTmpModel<T>> extends BaseSearchTmpModel<T> {

    private static final long serialVersionUID = 6852328938896984412L;
    private final List<K> mLineList = new ArrayList<>();

    public SearchTpLineUpModel(@NonNull K model) {
        super(model.getTmplObject());
        addMoreData(model);
    }

    /**
     * Returns null only if the list was emptied through getLineList, because the constructor
     * always adds one model.
     */
    public K getLineFirst() {
        if (!ListUtils4.isEmpty(mLineList)) {
            return mLineList.get(0);
        }
        return null;
    }

    public K getLineLast(){
        if (!ListUtils4.isEmpty(mLineList)) {
            return mLineList.get(mLineList.size() - 1);
        }
        return null;
    }

    @Override
    public void setSearchSectionListModel(SearchSectionListModel searchSectionListModel) {
        super.setSearchSectionListModel(searchSectionListModel);
        for (K k : mLineList) {
            k.setSearchSectionListModel(searchSectionListModel);
        }
    }

    public void addMoreData(@NonNull K model) {
        mLineList.add(model);
    }

    public List<K> getLineList() {
        return mLineList;
    }

    public int getSize() {
        return mLineList.size();
    }
}
