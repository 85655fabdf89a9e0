package com.alibaba.android.teleplugin.home.video.history;

import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.home.history.ConfHistoryType;
import com.alibaba.wukong.im.Conversation;

import java.util.List;

/**
 * Loads the call and meeting history of the meeting home and acts on its records.
 */
public interface IConfHistoryPresenter {
    ConfHistoryType getHistoryType();

    void setHistoryType(ConfHistoryType type);

    void refreshHistory(ConfHistoryType type);

    void loadRecordMore();

    void removeRecord(ConfRecordItem record);

    void gotoRecordDetail(ConfRecordItem record);

    void gotoRecordCall(ConfRecordItem record);

    void invalidate();

    void onActivityCreated();

    void onResume();

    void onDestroy();

    void viewLastMessage();

    /**
     * The conversation of missed voice calls, or null when there is none.
     */
    Conversation getConversationObject();

    List<ConfRecordItem> getVoipMissedRecords();
}
