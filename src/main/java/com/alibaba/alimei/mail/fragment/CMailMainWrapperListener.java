package com.alibaba.alimei.mail.fragment;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.android.dingtalkbase.widgets.views.drawerlayout.DtDrawerLayout;

/**
 * The mail tab's frame, told by its page which page an account needs next: the sign-in, the
 * account's mailbox, or the guide page; it also lends its drawer to the page.
 */
public interface CMailMainWrapperListener {

    void switchToLoginPage(CMailAccountModel account);

    void switchToAccount(CMailAccountModel account);

    void switchToGuidPage(CMailAccountModel account);

    void onAccountModelChanged(CMailAccountModel account);

    DtDrawerLayout getDrawerLayout();
}
