package com.alibaba.android.search.model.idl.objects;

/**
 * A picture found by a search: its business id, the kind of address it opens and the address.
 */
public class PicSearchObject extends BaseSearchTmplObject {
    public String bizId;
    public int type;
    public String url;
}
