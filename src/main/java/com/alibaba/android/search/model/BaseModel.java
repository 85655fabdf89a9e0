package com.alibaba.android.search.model;

/**
 * A search result of the search module's own lists: its title and the address it opens.
 */
public class BaseModel {
    public String title;
    public String url;
}
