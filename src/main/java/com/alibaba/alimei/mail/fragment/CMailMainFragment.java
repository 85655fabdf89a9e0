/*
 * The tab picks its child page from the default account name, using shownAccount to avoid
 * rebuilding a page already on screen and loginShown to avoid recreating the sign-in page while no
 * account exists. showCurrentAccount runs once the view is created and again on every account
 * change the displayer observer reports; the child pages and the presenter call back into the
 * switch methods. The mailbox appears only after its Inbox folder is fetched, and a late answer is
 * dropped if the account changed meanwhile. Observers are registered in onViewCreated and released
 * in onDestroyView.
 */
package com.alibaba.alimei.mail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.displayer.SimpleDisplayerObserver;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.mail.mvp.CMailMainBaseContract;
import com.alibaba.alimei.mail.widget.CMailMainActionBarView;
import com.alibaba.alimei.mail.widget.MailMenuAccountV6ListView;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.AccountDisplayer;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.widgets.views.drawerlayout.DtDrawerLayout;

import java.util.Map;

import unnamed.AppContextHolder2;
import unnamed.MailApiProvider;
import unnamed.MailMainPresenter;
import unnamed.NewMailCount;
import unnamed.ToastUtils;

/**
 * The mail tab: a frame (with a drawer the pages may use) showing one page for the current mail
 * account: its sign-in while the user has no account signed in, the guide page while its
 * organization's mail is not opened, else its mailbox (the Inbox). The pages move it on through
 * {@link CMailMainWrapperListener}; a sign-in or a switch of account shows the new account's page.
 * The sign-in and guide pages bring their own action bar; over the mailbox the tab shows one, whose
 * title (the account) opens the account menu, as theirs does.
 */
public class CMailMainFragment extends MailBaseFragment implements CMailMainWrapperListener {

    /**
     * Static, so every instance uses the same generated id; it is both the container of the child
     * page and the key onBackPressed looks the page up by.
     */
    private static final int CONTENT_ID = View.generateViewId();

    private DtDrawerLayout drawerLayout;
    private CMailAccountModel accountModel;
    /**
     * The account whose page is shown or being loaded; null means the next showCurrentAccount call
     * picks a page again.
     */
    private String shownAccount;
    /**
     * True while the sign-in page is showing, so repeated account changes without an account do
     * not recreate it; cleared when an account is switched to.
     */
    private boolean loginShown;
    private CMailMainActionBarView actionBarView;
    private MailMenuAccountV6ListView accountListView;
    private CMailMainBaseContract.IPresenter presenter;

    private final SimpleDisplayerObserver accountObserver = new SimpleDisplayerObserver() {
        @Override
        public void onDataChanged() {
            showCurrentAccount();
        }
    };

    /** Gets the account list ready before the tab shows. */
    public static void preload() {
        AccountDisplayer.get().forceReload();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        drawerLayout = new DtDrawerLayout(inflater.getContext());
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        actionBarView = new CMailMainActionBarView(inflater.getContext());
        actionBarView.initActionBar(false);
        actionBarView.setVisibility(View.GONE);
        column.addView(actionBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(CONTENT_ID);
        // Zero height with weight 1 gives the content all the height the action bar leaves.
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        drawerLayout.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return drawerLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the account menu's callback or the title click can reach
        // it.
        presenter = new MailMainPresenter(new ActionBarContractView());
        accountListView = new MailMenuAccountV6ListView(requireActivity());
        accountListView.setCallback(account -> {
            if (account != null) {
                presenter.handleAccountModel(account);
            }
        });
        actionBarView.showSearch(false);
        actionBarView.setTitleClickListener(v -> presenter.showAccountFolderPopupWindow(accountListView, v));
        presenter.onCreate(getArguments());
        // Registered before the first showCurrentAccount, so a change arriving afterwards is not
        // missed.
        AccountDisplayer.get().registerObserver(accountObserver);
        showCurrentAccount();
    }

    @Override
    public void onDestroyView() {
        // Mirrors onViewCreated, so no observer calls back into the destroyed view.
        AccountDisplayer.get().unregisterObserver(accountObserver);
        accountListView.unregisterObservers();
        presenter.onDestroy();
        super.onDestroyView();
    }

    /** The page of the current account, unless it is shown already. */
    private void showCurrentAccount() {
        if (!isAdded() || isDestroyed()) {
            return;
        }
        String current = AccountApi.get().getDefaultAccountName();
        // The same account as shown needs nothing: a change that keeps account A as default while
        // A is shown leaves the page untouched.
        if (current != null && current.equals(shownAccount)) {
            return;
        }
        long uid = AppContextHolder2.getInstance().getUserContext().getCurrentUid();
        CMailAccountModel account = current == null ? null : AccountApi.get().getCMailAccountByAccountName(uid, current);
        // No default account, or no model for it under the current user, leads to the sign-in page
        // with an empty model.
        if (account == null) {
            shownAccount = null;
            if (!loginShown) {
                switchToLoginPage(new CMailAccountModel());
            }
        } else {
            switchToAccount(account);
        }
    }

    private void show(Fragment page) {
        // commitAllowingStateLoss lets the swap happen even after the activity saved its state, at
        // the cost of the swap being lost if that state is restored.
        getChildFragmentManager().beginTransaction().replace(CONTENT_ID, page).commitAllowingStateLoss();
    }

    @Override
    public void switchToLoginPage(CMailAccountModel account) {
        loginShown = true;
        actionBarView.setVisibility(View.GONE);
        CMailMainLoginV6Fragment page = new CMailMainLoginV6Fragment();
        Bundle args = new Bundle();
        args.putParcelable("account_model", account);
        args.putBoolean("show_back", false);
        page.setArguments(args);
        page.setWrapperListener(this);
        show(page);
    }

    @Override
    public void switchToGuidPage(CMailAccountModel account) {
        actionBarView.setVisibility(View.GONE);
        CMailMainH5V6Fragment page = new CMailMainH5V6Fragment();
        Bundle args = new Bundle();
        args.putParcelable("account_model", account);
        args.putBoolean("show_back", false);
        page.setArguments(args);
        page.setWrapperListener(this);
        page.loadUrl(account.promptPageUrl);
        show(page);
    }

    /** The account's mailbox: the mails of its Inbox. */
    @Override
    public void switchToAccount(CMailAccountModel account) {
        if (account == null || TextUtils.isEmpty(account.accountName)) {
            return;
        }
        // Set before the asynchronous fetch, so observer calls in the meantime do not start a
        // second fetch for the same account.
        shownAccount = account.accountName;
        accountModel = account;
        loginShown = false;
        MailApiProvider.getFolderApi(account.accountName).queryFolderByType(FolderModel.TYPE_INBOX, new SDKListener<FolderModel>() {
            @Override
            public void onSuccess(FolderModel inbox) {
                // Drops the answer when the fragment is gone or another account was chosen since,
                // e.g. a fetch for A finishing after B was picked.
                if (inbox == null || isDestroyed() || !account.accountName.equals(shownAccount)) {
                    return;
                }
                CMailSessionV6Fragment page = new CMailSessionV6Fragment();
                page.setSessionInfo(account.accountName, inbox.serverId);
                page.setFolder(inbox);
                show(page);
                actionBarView.setTitle(account.accountName);
                actionBarView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onException(AlimeiSdkException e) {
                // Clears shownAccount only while it still names this account, so the next
                // showCurrentAccount retries it; a failure for an account already left changes
                // nothing.
                if (account.accountName.equals(shownAccount)) {
                    shownAccount = null;
                }
            }
        });
    }

    @Override
    public void onAccountModelChanged(CMailAccountModel account) {
        this.accountModel = account;
    }

    @Override
    public DtDrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public boolean onBackPressed() {
        Fragment page = getChildFragmentManager().findFragmentById(CONTENT_ID);
        // False, leaving back to the host, unless the current page is a mail page that consumes
        // it.
        return page instanceof MailBaseFragment && ((MailBaseFragment) page).onBackPressed();
    }

    /** The mailbox's action bar as the account menu's presenter sees it. */
    private class ActionBarContractView implements CMailMainBaseContract.IView {
        @Override
        public DingtalkBaseActivity getActivity() {
            // The cast takes the host activity to be a DingtalkBaseActivity.
            return (DingtalkBaseActivity) CMailMainFragment.this.getActivity();
        }

        @Override
        public boolean isActive() {
            return ToastUtils.isActivityAlive(CMailMainFragment.this.getActivity());
        }

        @Override
        public void onAcountFolderPopupWindowShowOrHide(boolean show) {
            actionBarView.setArrowStatus(show);
        }

        @Override
        public void gotoLoginPage(CMailAccountModel account) {
            // Each presenter request switches the page first and then records the account, so
            // getCMailAccountModel reports it afterwards.
            switchToLoginPage(account);
            onAccountModelChanged(account);
        }

        @Override
        public void switchAccount(CMailAccountModel account) {
            switchToAccount(account);
            onAccountModelChanged(account);
        }

        @Override
        public void switchToGuidPage(CMailAccountModel account) {
            CMailMainFragment.this.switchToGuidPage(account);
            onAccountModelChanged(account);
        }

        @Override
        public CMailAccountModel getCMailAccountModel() {
            return accountModel;
        }

        @Override
        public void showNewMailCount(Map<String, NewMailCount> counts) {
            // Counts from the presenter go straight to the account menu list.
            accountListView.updateAccountInfo(counts);
        }
    }
}
