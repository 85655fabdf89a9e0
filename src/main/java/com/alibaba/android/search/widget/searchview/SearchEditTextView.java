package com.alibaba.android.search.widget.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of a search box: it shows or hides the soft keyboard, and knows the search box it
 * belongs to.
 */
public class SearchEditTextView extends AppCompatEditText {
    private View searchView;

    public SearchEditTextView(Context context) {
        super(context);
    }

    public SearchEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSearchView(View searchView) {
        this.searchView = searchView;
    }

    /** Shows the soft keyboard for this field, or hides it. */
    public void setImeVisibility(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (visible) {
            imm.showSoftInput(this, 0);
        } else {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
