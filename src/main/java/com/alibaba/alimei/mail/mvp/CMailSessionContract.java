package com.alibaba.alimei.mail.mvp;

import com.alibaba.alimei.sdk.model.MailSnippetModel;

import java.util.List;

/**
 * The mail conversation list: the view shows the mails, the presenter loads them.
 */
public interface CMailSessionContract {

    interface IView {
        void showMailList(List<MailSnippetModel> list);

        void refreshMailList();
    }

    interface IPresenter {
        void onCreate(String sessionId, String folderId);

        void onDestroy();
    }
}
