package com.alibaba.android.search.model.idl.models;

/**
 * A shop's member found by a search, as the search service sends it.
 */
public class SearchRetailMemberModel {
    public String uid;
    public String nick;
    public String avatar;
    public String outerId;
    public String followerOuterId;
}
