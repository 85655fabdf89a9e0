package com.alibaba.android.teleplugin.home.video.history;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.home.history.ConfHistoryInfo;

import java.util.List;

/**
 * The history part of the meeting home, as its presenter and list rows drive it.
 */
public interface IConfHistoryView {
    void refreshConfHomeList();

    void showHistorySpinner(View anchor, Runnable dismissAction);

    void loadHistoryMore();

    void deleteConfHistory(ConfRecordItem record);

    Activity getActivity();

    ConfHistoryInfo getHistoryInfo();

    void gotoRecordDetail(ConfRecordItem record);

    void gotoRecordCall(ConfRecordItem item);

    boolean refreshHistoryList(List<ConfRecordItem> list);
}
