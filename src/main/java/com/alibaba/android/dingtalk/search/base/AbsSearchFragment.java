package com.alibaba.android.dingtalk.search.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;

/**
 * A page of the search screen: it holds the keyword being searched and where the search came
 * from, and runs {@link #onSearch(String)} for the keyword once its view exists (at once when
 * it already does).
 */
public abstract class AbsSearchFragment extends DingtalkBaseFragment {
    private String mKeyword;
    private int mSearchSource;
    private boolean mViewReady;
    private com.alibaba.android.dingtalk.userbase.IChooseControl mChooseControl;

    /** Where a pick of this page goes, when the page is used to choose people. */
    public void setChooseControl(com.alibaba.android.dingtalk.userbase.IChooseControl chooseControl) {
        mChooseControl = chooseControl;
    }

    public com.alibaba.android.dingtalk.userbase.IChooseControl getChooseControl() {
        return mChooseControl;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public String getKeyword() {
        if (mKeyword == null && getArguments() != null) {
            return getArguments().getString("keyword");
        }
        return mKeyword;
    }

    public void setSearchSource(int source) {
        mSearchSource = source;
    }

    public int getSearchSource() {
        return mSearchSource;
    }

    /** Searches the keyword now, or when the view is made. */
    public void search(String keyword) {
        mKeyword = keyword;
        if (mViewReady) {
            onSearch(keyword == null ? "" : keyword.trim());
        }
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewReady = true;
        String keyword = getKeyword();
        if (!TextUtils.isEmpty(keyword)) {
            onSearch(keyword.trim());
        }
    }

    @Override
    public void onDestroyView() {
        mViewReady = false;
        super.onDestroyView();
    }

    protected boolean isViewReady() {
        return mViewReady;
    }

    /** Runs the search of the keyword (never null, trimmed). */
    protected abstract void onSearch(String keyword);
}
