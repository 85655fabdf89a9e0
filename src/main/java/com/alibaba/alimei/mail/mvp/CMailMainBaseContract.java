package com.alibaba.alimei.mail.mvp;

import android.os.Bundle;
import android.view.View;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.mail.widget.MailMenuAccountV6ListView;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

import java.util.Map;

import unnamed.NewMailCount;

/**
 * The mail tab's pages and what decides them: which page an account gets (its mailbox, its
 * sign-in, or its guide page), the account menu, and the settings.
 */
public interface CMailMainBaseContract {

    /** A mail tab page. */
    interface IView {

        DingtalkBaseActivity getActivity();

        boolean isActive();

        void onAcountFolderPopupWindowShowOrHide(boolean show);

        void gotoLoginPage(CMailAccountModel account);

        void switchAccount(CMailAccountModel account);

        void switchToGuidPage(CMailAccountModel account);

        CMailAccountModel getCMailAccountModel();

        void showNewMailCount(Map<String, NewMailCount> counts);
    }

    /** What drives a mail tab page. */
    interface IPresenter {

        void onCreate(Bundle arguments);

        void onDestroy();

        void handleAccountModel(CMailAccountModel account);

        void gotoSettingPage();

        void showAccountFolderPopupWindow(MailMenuAccountV6ListView accountListView, View anchor);
    }
}
