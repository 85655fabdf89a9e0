package com.alibaba.android.search.model.idl.objects;

/**
 * A search suggestion: its id, text, the address it opens (empty for a search of its text) and its
 * icons on either side, for light and dark themes.
 */
public class SearchTpSuggestionObject extends BaseSearchTmplObject {
    public String id;
    public String title;
    public String url;
    public String leftIcon;
    public String darkLeftIcon;
    public String rightIcon;
    public String darkRightIcon;
}
