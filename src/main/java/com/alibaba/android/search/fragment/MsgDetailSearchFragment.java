/*
 * Passes each search's shown results on to an optional message view after the base class has
 * handled them: every result map becomes a model holding a title and an address, the whole list
 * goes to the view, and the view is then told remote search is off. Without a view set, only the
 * base handling runs.
 */
package com.alibaba.android.search.fragment;

import com.alibaba.android.search.model.BaseModel;
import com.alibaba.android.search.presenter.MsgSearchContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The older result page of messages (tab 203): after each search its {@link
 * MsgSearchContract.View} gets the messages found; messages are searched on this device only.
 */
public class MsgDetailSearchFragment extends BaseDetailSearchFragment {
    private MsgSearchContract.View mMsgSearchView;

    public void setMsgSearchView(MsgSearchContract.View view) {
        mMsgSearchView = view;
    }

    @Override
    protected int getDefaultTabId() {
        return 203;
    }

    @Override
    protected void onResultsShown(List<Map<String, String>> results) {
        super.onResultsShown(results);
        if (mMsgSearchView == null) {
            return;
        }
        List<BaseModel> models = new ArrayList<>();
        for (Map<String, String> entry : results) {
            BaseModel model = new BaseModel();
            model.title = firstTitle(entry);
            model.url = entry.get("url");
            models.add(model);
        }
        mMsgSearchView.update(models);
        mMsgSearchView.setSupportRemoteMsg(false);
    }

    /**
     * Prefers "title"; an entry with neither "title" nor "name" gets a null title.
     */
    private static String firstTitle(Map<String, String> entry) {
        String title = entry.get("title");
        return title != null ? title : entry.get("name");
    }
}
