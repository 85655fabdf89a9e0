package com.alibaba.android.search.widget.searchview;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;

/**
 * A search box: its text (the query), its hint, its focus, and the listener told as the query
 * changes and is submitted.
 */
public interface ISearchView {
    Context getContext();

    View getSearchView();

    EditText getSearchEditText();

    <T extends View> T findViewById(int id);

    CharSequence getQuery();

    void setQuery(CharSequence query, boolean submit);

    void setQueryHint(CharSequence hint);

    void setOnQueryTextListener(SearchView.OnQueryTextListener listener);

    boolean requestFocus();

    void clearFocus();
}
