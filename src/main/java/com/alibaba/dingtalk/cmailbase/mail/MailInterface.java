package com.alibaba.dingtalk.cmailbase.mail;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class MailInterface extends BaseInterface {

    public static MailInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(MailInterface.class);
    }

    public boolean isMailDrawerEnabled() {
        return false;
    }

    public boolean isMailEnabled() {
        return false;
    }

    /** Opens the mail settings page of a link. */
    public void openMailConfig(android.app.Activity activity, String url) {
    }

    /** Opens the mail sign-in page of a link. */
    public void openMailLogin(android.app.Activity activity, String url) {
    }

    public void notifyMailChatCreated() {
    }

    public void onConversationCreated() {
    }

    public void queryOrgEmailManageUrl(Object param0, Object mailListener) {
    }

    public void refreshUnreadCount() {
    }
//MEMBERS
}
