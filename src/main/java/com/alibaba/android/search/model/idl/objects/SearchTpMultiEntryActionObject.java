package com.alibaba.android.search.model.idl.objects;

/**
 * One entry of a multi-entry result card: the address it opens.
 */
public class SearchTpMultiEntryActionObject extends BaseSearchTmplObject {
    public String url;
}
