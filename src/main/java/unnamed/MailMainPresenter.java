/*
 * Presenter behind a mail tab page's view. onCreate registers an observer on mail group changes
 * and does a first count, and onDestroy unregisters it and closes the account menu. Choosing an
 * account dismisses the menu and routes by sign-in state. Unread Inbox counts come from one
 * asynchronous folder query per signed-in account, with each reply adding to a shared map and
 * pushing a copy to the view.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.AlimeiContentObserver;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.mail.mvp.CMailMainBaseContract;
import com.alibaba.alimei.mail.widget.MailMenuAccountV6ListView;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.displayer.AbsMailProxyDisplayer;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.sdk.model.MailGroupModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives a mail tab page: sends an account to its page (its mailbox once signed in, its guide
 * page while the organization's mail is not opened, else its sign-in), keeps the account menu's
 * new-mail counts up to date, opens the account settings and the account menu.
 */
public class MailMainPresenter implements CMailMainBaseContract.IPresenter {

    private final CMailMainBaseContract.IView view;
    /**
     * Null until the menu first shows; each opening replaces it with a new window.
     */
    private PopupWindow accountPopup;

    /**
     * Held in a field so the same instance is unregistered in onDestroy; every mail group change
     * recounts.
     */
    private final AlimeiContentObserver mailObserver = (groupModelClass, model) -> refreshNewMailCounts();

    public MailMainPresenter(CMailMainBaseContract.IView view) {
        this.view = view;
    }

    @Override
    public void onCreate(Bundle arguments) {
        EventCenter2.registerContentObserver(MailGroupModel.class, mailObserver);
        refreshNewMailCounts();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        EventCenter2.unregisterContentObserver(MailGroupModel.class, mailObserver);
        if (accountPopup != null) {
            accountPopup.dismiss();
        }
    }

    @Override
    public void handleAccountModel(CMailAccountModel account) {
        if (account == null || !view.isActive()) {
            return;
        }
        if (accountPopup != null) {
            accountPopup.dismiss();
        }
        long uid = AppContextHolder2.getInstance().getUserContext().getCurrentUid();
        // Signed in means the name is non-empty and the SDK holds a bound account for the current
        // user.
        boolean signedIn = !TextUtils.isEmpty(account.accountName)
                && AccountApi.get().getCMailAccountByAccountName(uid, account.accountName) != null;
        if (signedIn) {
            // The choice becomes the default account before the view switches to it.
            AccountApi.get().setDefaultAccount(account.accountName, null);
            view.switchAccount(account);
        } else if (!TextUtils.isEmpty(account.promptPageUrl)) {
            view.switchToGuidPage(account);
        } else {
            view.gotoLoginPage(account);
        }
    }

    @Override
    public void gotoSettingPage() {
        DingtalkBaseActivity activity = view.getActivity();
        CMailAccountModel account = view.getCMailAccountModel();
        String accountName = account == null ? null : account.accountName;
        // Needs both an activity and a non-empty account name; otherwise nothing opens.
        if (activity == null || TextUtils.isEmpty(accountName)) {
            return;
        }
        MailNavigator.navToMailConfig(activity, accountName, account);
    }

    /** Shows the account menu under the anchor; the page hears when it opens and closes. */
    @Override
    public void showAccountFolderPopupWindow(MailMenuAccountV6ListView accountListView, View anchor) {
        if (accountListView == null || anchor == null || !view.isActive()) {
            return;
        }
        // A second tap while the menu shows closes it, so the anchor acts as a toggle.
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
            return;
        }
        // A view can have only one parent, and after an earlier popup the list view is still
        // attached there, so it is detached before the new window takes it.
        if (accountListView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) accountListView.getParent()).removeView(accountListView);
        }
        // Full width, content height and focusable, so an outside touch or back dismisses it.
        accountPopup = new PopupWindow(accountListView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        accountPopup.setOutsideTouchable(true);
        // Every dismissal, whether by toggle, outside touch or onDestroy, reports false to the
        // view.
        accountPopup.setOnDismissListener(() -> view.onAcountFolderPopupWindowShowOrHide(false));
        accountPopup.showAsDropDown(anchor);
        view.onAcountFolderPopupWindowShowOrHide(true);
    }

    /** The unread mails of each signed-in account's Inbox, by account name. */
    private void refreshNewMailCounts() {
        if (!view.isActive()) {
            return;
        }
        long uid = AppContextHolder2.getInstance().getUserContext().getCurrentUid();
        // Shared by all of this refresh's callbacks; each new refresh starts from an empty map.
        Map<String, NewMailCount> counts = new HashMap<>();
        for (CMailAccountModel account : AccountApi.get().getAccountModels(uid)) {
            String accountName = account.accountName;
            MailApiProvider.getFolderApi(accountName).queryFolderByType(FolderModel.TYPE_INBOX, new SDKListener<FolderModel>() {
                @Override
                public void onSuccess(FolderModel inbox) {
                    int unread = 0;
                    if (inbox != null) {
                        // Counts unread snippets in the Inbox conversation list; a null Inbox
                        // counts as 0.
                        for (MailSnippetModel mail : AbsMailProxyDisplayer.forAccount(accountName).getConversationMailList(inbox.serverId)) {
                            if (!mail.isRead) {
                                unread++;
                            }
                        }
                    }
                    counts.put(accountName, new NewMailCount(unread));
                    if (view.isActive()) {
                        // A copy goes out, so later replies don't change a map the view holds;
                        // with two accounts the view hears twice, first with one entry.
                        view.showNewMailCount(new HashMap<>(counts));
                    }
                }

                @Override
                public void onException(AlimeiSdkException e) {
                    // A failed account is only logged and leaves no entry in the counts.
                    MailLog.error("MailMainPresenter", "inbox of ", accountName, e);
                }
            });
        }
    }
}
