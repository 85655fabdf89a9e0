package com.alibaba.android.search.model.idl.objects;

import com.alibaba.android.search.model.idl.AISearchParam;

import java.util.Map;

import unnamed.SearchCardBorder;

/**
 * A result card that is a web page: its business id, address, height (and the height it starts
 * with), its parameters, the AI search settings it runs with and its border.
 */
public class SearchTpH5Object extends BaseSearchTmplObject {
    public String bizId;
    public String url;
    public int height;
    public int defaultHeight;
    public Map<String, String> params;
    public AISearchParam aiSearchParam;
    public SearchCardBorder mSearchCardBorder;
}
