/*
 * Wraps a SearchTpH5Object for the H5 container card, reading url, height, bizId, params, AI
 * search parameters and card border straight from the wrapped object, and compares two such cards
 * by keyword, url and id.
 */
package com.alibaba.android.search.template.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.search.model.idl.AISearchParam;
import com.alibaba.android.search.model.idl.objects.SearchTpH5Object;

import java.util.Map;

import unnamed.SearchCardBorder;

/**
 * H5容器样式
 */
public class SearchTpH5Model extends BaseSearchTmpModel<SearchTpH5Object> {
    private static final long serialVersionUID = -5054362778025289971L;
    public SearchTpH5Model(@NonNull SearchTpH5Object mObject) {
        super(mObject);
    }

    /**
     * Two models match only when keyword, url and bizId all agree; TextUtils.equals counts two
     * nulls as equal, so two cards that both lack a url match on that field. Height, params and
     * border are not compared.
     */
    public boolean isEqual(SearchTpH5Model model){
        if (model == null){
            return false;
        }

        if (!TextUtils.equals(model.mKeyword, mKeyword)) {
            return false;
        }

        if (!TextUtils.equals(model.getUrl(), getUrl())){
            return false;
        }

        if (!TextUtils.equals(model.getId(), getId())){
            return false;
        }
        return true;
    }

    public int getHeight() {
        return mObject.height;
    }

    /**
     * Writes into the wrapped object itself, so every holder of that same object reference sees
     * the new height.
     */
    public void setHeight(int height) {
        mObject.height = height;
    }

    public String getUrl() {
        return mObject.url;
    }

    @Override
    public String getId() {
        return mObject.bizId;
    }

    public Map<String, String> getParams() {
        return mObject.params;
    }

    public AISearchParam getAiSearchParam() {
        return mObject.aiSearchParam;
    }

    public SearchCardBorder getSearchCardBorder() {
        return mObject.mSearchCardBorder;
    }
}
