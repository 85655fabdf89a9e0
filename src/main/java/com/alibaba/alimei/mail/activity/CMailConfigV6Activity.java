/*
 * Settings screen for a single mail account, named by the "account_name" intent extra. It shows
 * the sender address list and marks the default sender, along with the copy-sent-mail switch, the
 * EAS sync interval row, and buttons for unbind, data reset, server configuration, advanced
 * settings, a hidden IMAP debug toggle and a data check. Every button goes through the shared
 * clickListener, which takes the loadingHelper lock first. Each action releases that lock when it
 * finishes, whether through a dialog cancel or an async callback. The sender list starts from the
 * account name, then the local self-contact, then the server self-contact, and each stage rewrites
 * the shared address lists before redrawing. onAttachedToWindow hides rows by account type, and
 * onDestroy pushes the chosen default sender back to the contact API.
 */
package com.alibaba.alimei.mail.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.alimei.contact.ContactSDK;
import com.alibaba.alimei.contact.api.ContactApi;
import com.alibaba.alimei.contact.model.UserSelfContactModel;
import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.framework.model.UserAccountModel;
import com.alibaba.alimei.idl.model.DingMailUnbindResult;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.mail.utils.EasUtils;
import com.alibaba.alimei.restfulapi.data.contact.PopAccounts;
import com.alibaba.alimei.restfulapi.data.contact.SmtpAccounts;
import com.alibaba.alimei.sdk.api.MailApi;
import com.alibaba.alimei.sdk.api.SettingApi;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.dingtalk.cmailbase.calendar.MailCalendarInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountConfig;
import unnamed.AccountManager;
import unnamed.AppContextHolder2;
import unnamed.AddressUtils;
import unnamed.ActionTracker;
import unnamed.AttachmentOpener;
import unnamed.AutoLoginHelper;
import unnamed.ColorIds;
import unnamed.CurrentUserResolver;
import unnamed.EasSupport;
import unnamed.EventCenter2;
import unnamed.LayoutIds2;
import unnamed.Logger4;
import unnamed.MailApiProvider;
import unnamed.MailFeatureSwitch;
import unnamed.MailLogger;
import unnamed.MailStore;
import unnamed.SendMailEvent;
import unnamed.StringRes3;
import unnamed.ToastUtils;
import unnamed.UserAccountProvider;
import unnamed.ViewFinder;
import unnamed.ViewIds2;

public class CMailConfigV6Activity extends MailBaseActivity {
    /**
     * Set once in onCreate from the intent; every API lookup, bundle and log in this screen is
     * keyed on it. If it is empty, the activity finishes before any UI is populated.
     */
    public String accountName;

    /**
     * Read from the intent only when the account-model feature switch is on, so it may be null;
     * the unbind, logout and reset auto-login decisions all treat null as a separate case.
     */
    public CMailAccountModel accountModel;
    /**
     * Created in onCreate just before loadSenderList; after any rebuild its first entry is
     * accountName, followed by deduplicated aliases. The pop and smtp lists below are appended
     * after it when rows are drawn.
     */
    public List<String> sendAddresses;
    public List<String> smtpAddresses;
    public List<String> popAddresses;

    public ViewGroup accountLayout;
    public TextView unbindButton = null;
    public TextView dataResetButton = null;
    public DtCommonListItemView syncIntervalItem = null;
    public DtCommonListItemView copySentMailCell;
    public View copySentMailCellSpacing;
    public View serverConfigButton;
    public View advanceSettingButton;
    public View hiddenDebugButton;
    public View checkDataButton;

    /**
     * Start time of the current hidden-debug tap burst; -1 makes the very first tap always look
     * like a new burst.
     */
    public long lastClickTime = -1;
    public int clickCount = 0;
    /**
     * Re-entry lock shared by all buttons: the click listener returns early while it is held.
     * Every action path must call unlock, or later taps are ignored.
     */
    public MailStore loadingHelper = new MailStore();

    /**
     * Seeded with accountName in onCreate, replaced by the contact's non-empty defSendMail, and
     * changed by tapping a sender row; the row whose text equals it shows the select mark.
     */
    public String defaultSendMail;
    /**
     * Local mirror of the setting API value. It is flipped after each toggle rather than re-read,
     * so it must start equal to the switch state set in onCreate.
     */
    public boolean copySendMail2Sent;

    /**
     * Shared end of a successful reset, reached directly or after auto-login succeeds or fails. It
     * always closes the dialog and releases the lock; only when the restart switch is on does it
     * resync folders and reopen the mail home with NEW_TASK and CLEAR_TOP.
     */
    public final void onDataResetFinished() {
        dismissLoadingDialog();
        loadingHelper.unlock();
        if (MailFeatureSwitch.isRestartAfterResetEnabled()) {
            MailApiProvider.getFolderApi(accountName).startSyncFolder(false);
            AttachmentOpener.openMailHome(this, 0, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, false);
        }
    }

    /**
     * Asks the mail API to check stored data. An empty returned folder id means the check passed,
     * and a non-empty id is reported as failure. If no mail API exists for the account, the dialog
     * and lock are released at once.
     */
    public final void checkUserData() {
        showLoadingDialog();
        final MailApi mailApi = MailApiProvider.getMailApi(accountName);
        if (mailApi != null) {
            mailApi.checkMailData(new SDKListener<String>() {
                @Override
                public void onSuccess(String folderId) {
                    MailLogger.info("CMailConfigActivity", StringUtils.concat("checkUserData result: ", String.valueOf(folderId)));
                    // Skips dialog and toast work once the activity is gone, since the SDK
                    // callback may arrive after destruction.
                    if (isDestroyed()) {
                        return;
                    }
                    dismissLoadingDialog();
                    loadingHelper.unlock();
                    if (TextUtils.isEmpty(folderId)) {
                        ToastUtils.showToast("check data success");
                    } else {
                        ToastUtils.showToast("check data fail");
                    }
                }

                @Override
                public void onException(AlimeiSdkException e) {
                    MailLogger.error("CMailConfigActivity", e);
                    if (isDestroyed()) {
                        return;
                    }
                    dismissLoadingDialog();
                    loadingHelper.unlock();
                }
            });
        } else {
            MailLogger.info("CMailConfigActivity", "checkUserData fail for mailApi is null");
            dismissLoadingDialog();
            loadingHelper.unlock();
        }
    }

    /**
     * Opens the IMAP debug prompt after a rapid series of taps. The lock is released first because
     * nothing here is async. The window is measured from the first tap of a burst, because
     * lastClickTime is only updated on reset. Example: taps at 0, 0.5, 1, 1.5 and 2 s give counts
     * 0, 1, 2, 3, 4, so the fifth tap opens the dialog and resets the count. A tap after 3 s
     * starts a new burst at 0.
     */
    public final void checkHiddenDebugTaps() {
        loadingHelper.unlock();
        long current = System.currentTimeMillis();
        if (current - lastClickTime > 3000) {
            lastClickTime = current;
            clickCount = 0;
        } else {
            clickCount++;
        }
        if (clickCount >= 4) {
            clickCount = 0;
            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
            builder.setMessage(StringRes3.dt_mail_enable_imap_debug_tips);
            builder.setCancelable(true);
            builder.setPositiveButton(StringRes3.dt_mail_common_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.dismissDialog();
                    // Only the positive button enables IMAP debugging; cancel or back just closes
                    // the dialog.
                    AccountConfig.setImapDebugEnabled(true);
                }
            });
            builder.setNegativeButton(StringRes3.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.dismissDialog();
                }
            });
            builder.show();
        }
    }

    /**
     * Navigation is synchronous, so the lock is released as soon as the route is started.
     */
    public final void openAdvanceSetting() {
        Bundle bundle = new Bundle();
        bundle.putString("account_name", accountName);
        startActivity("/page/mail_imap_advance", bundle);
        loadingHelper.unlock();
    }

    /**
     * Resets local data for the account behind a loading dialog. On success, auto-login runs first
     * only when the account-model switch is on, a model exists, the model allows auto-login and
     * isAlimailAccount holds; otherwise the reset finishes directly. A reset error only closes the
     * dialog and unlocks, with no message.
     */
    public final void resetAccountData() {
        showLoadingDialog();
        MailApiProvider.getAccountDataApi().resetData(accountName, new SDKListener<Boolean>() {
            @Override
            public void onSuccess(Boolean resetData) {
                if (MailFeatureSwitch.isAccountModelEnabled() && (accountModel != null) && accountModel.canAutoLogin()
                        && AccountNameUtils.isAlimailAccount(accountName)) {
                    // Both the data and exception callbacks end in onDataResetFinished, so a
                    // failed auto-login still completes the reset flow.
                    AutoLoginHelper.autoLoginAccount(accountName, false, false, new ApiEventListener<Integer>() {
                        @Override
                        public void onDataReceived(Integer code) {
                            if (isDestroyed()) {
                                return;
                            }
                            onDataResetFinished();
                        }

                        @Override
                        public void onException(String msgCode, String msgInfo) {
                            MailLogger.info("CMailConfigActivity", StringUtils.concat("[autoLoginAccount] exception", msgCode, msgInfo));
                            if (isDestroyed()) {
                                return;
                            }
                            onDataResetFinished();
                        }

                        @Override
                        public void onProgress(Object o, int progress) {
                        }
                    });
                } else {
                    onDataResetFinished();
                }
            }

            @Override
            public void onException(AlimeiSdkException e) {
                dismissLoadingDialog();
                loadingHelper.unlock();
            }
        });
    }

    /**
     * Request code 1000 is matched in onActivityResult to refresh the interval title after the
     * page returns OK.
     */
    public final void openEasSyncPage() {
        Bundle bundle = new Bundle();
        bundle.putString("account_name", accountName);
        startActivityForResult("/mail/eas_sync_internal.html", bundle, 1000);
        loadingHelper.unlock();
    }

    /**
     * Chooses between server logout and local-only removal. Local-only removal is picked only when
     * a model exists, cannot log out, has a non-empty name and is not isAlimailAccount. Example: a
     * null model, or any account whose model allows logout, goes through the server.
     */
    public final void prepareLogout() {
        unbindAccount(accountModel == null || accountModel.canLogout()
                || TextUtils.isEmpty(accountModel.getAccountName())
                || AccountNameUtils.isAlimailAccount(accountModel.getAccountName()));
    }

    /**
     * Runs after local removal whether removeAccount succeeded or failed. It records the unbind,
     * notifies account listeners and tells the calendar module the account is gone.
     */
    public final void cleanupAfterUnbind() {
        ActionTracker.trackAccountUnbind();
        MailLogger.debug("handleUnbindAccount", accountName);
        AttachmentOpener.handleAccountUnbound(accountName, false);
        AccountNameUtils.notifyAccountsChanged();
        MailCalendarInterface.getInstance().onMailAccountRemoved();
    }

    /**
     * With isLogout2Server true, the server unbind runs first. The local account is removed only
     * from that call's data callback, so a server error shows an error toast and keeps the
     * account. With false, the local account is removed straight away. Every path ends by closing
     * the dialog and releasing the lock.
     */
    public void unbindAccount(boolean isLogout2Server) {
        showLoadingDialog();
        if (isLogout2Server) {
            AttachmentOpener.unbindAccountOnServer(accountName, "User logout",
                    ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<DingMailUnbindResult>() {
                        @Override
                        public void onDataReceived(DingMailUnbindResult result) {
                            // The app context is marked only when the result carries a non-null
                            // user flag that is explicitly false; a null result or null flag
                            // leaves it untouched.
                            if (result != null && result.isAlibabaUser != null && !result.isAlibabaUser) {
                                AddressUtils.markNonAlibabaUser(AppContextHolder2.getInstance().getContext(), true);
                            }
                            MailApiProvider.getAccountApi().removeAccount(accountName, new SDKListener<SDKListener.EmptyResult>() {
                                @Override
                                public void onSuccess(SDKListener.EmptyResult result) {
                                    cleanupAfterUnbind();
                                    dismissLoadingDialog();
                                    loadingHelper.unlock();
                                }

                                @Override
                                public void onException(AlimeiSdkException e) {
                                    cleanupAfterUnbind();
                                    dismissLoadingDialog();
                                    loadingHelper.unlock();
                                }
                            });
                        }

                        @Override
                        public void onException(String s, String s1) {
                            ToastUtils.showErrorToast(s, s1);
                            dismissLoadingDialog();
                            loadingHelper.unlock();
                        }

                        @Override
                        public void onProgress(Object o, int progress) {
                        }
                    }, ApiEventListener.class, this));
            // Returning here keeps the local-only branch below from also running while the server
            // call is pending.
            return;
        }
        MailApiProvider.getAccountApi().removeAccount(accountName, new SDKListener<SDKListener.EmptyResult>() {
            @Override
            public void onSuccess(SDKListener.EmptyResult isSucess) {
                cleanupAfterUnbind();
                dismissLoadingDialog();
                loadingHelper.unlock();
            }

            @Override
            public void onException(AlimeiSdkException e) {
                cleanupAfterUnbind();
                dismissLoadingDialog();
                loadingHelper.unlock();
            }
        });
    }

    /**
     * Ignores the checked argument and flips the stored flag instead, relying on copySendMail2Sent
     * and the switch starting in step.
     */
    private void onCopySendMailToggled(View view, boolean checked) {
        toggleCopySendMail2Sent();
    }

    /**
     * Must run after onCreate has found the views and seeded the switch. The unbind and data reset
     * buttons get this listener in onCreate instead.
     */
    public final void setupClickListeners() {
        syncIntervalItem.setOnClickListener(clickListener);
        serverConfigButton.setOnClickListener(clickListener);
        advanceSettingButton.setOnClickListener(clickListener);
        hiddenDebugButton.setOnClickListener(clickListener);
        checkDataButton.setOnClickListener(clickListener);
        // The switch listener is attached only here, after setChecked in onCreate, so seeding the
        // initial state does not fire a toggle.
        copySentMailCell.getSwitch().setOnCheckedChangeListener(
                (compoundButton, b) -> onCopySendMailToggled(compoundButton, b));
    }

    /**
     * Shows at least the account address right away. For isAlimailAccount accounts it then starts
     * the local contact lookup, which can rebuild the lists and chain to the server.
     */
    public final void loadSenderList() {
        sendAddresses.add(accountName);
        if (AccountNameUtils.isAlimailAccount(accountName)) {
            loadContactFromLocal();
        }
        refreshSenderViews(sendAddresses, null, null);
    }

    /**
     * Passing true makes the local result, or a local error, trigger a server fetch. Exceptions
     * thrown while starting the lookup are logged and swallowed, leaving only the account address
     * listed.
     */
    public final void loadContactFromLocal() {
        try {
            ContactSDK.getContactApi(accountName).getUserSelfContactFromLocal(
                    createUserSelfContactCallback(true)
            );
        } catch (Throwable e) {
            MailLogger.info("refreshAttachmentFromLocal.getUserFromLocal", e.getMessage());
        }
    }

    /**
     * Passing false ends the chain, so a server answer never triggers another fetch.
     */
    public final void loadContactFromServer() {
        try {
            ContactSDK.getContactApi(accountName).getUserSelfContactFromServer(
                    createUserSelfContactCallback(false)
            );
        } catch (Throwable e) {
            MailLogger.info("getUserFromServer.getUserSelfContactFromServer", e.getMessage());
        }
    }

    /**
     * Builds the shared callback for both contact lookups, wrapped by EVENTBUTLER with this
     * activity as owner. Null data redraws the current lists unchanged. Non-null data clears all
     * three lists and rebuilds them from aliases, pop accounts and smtp accounts. Null and
     * duplicate entries are skipped, and aliases are skipped entirely for Exchange domains.
     * Example: aliases [a, null, a] give sendAddresses [accountName, a].
     */
    public final SDKListener<UserSelfContactModel> createUserSelfContactCallback(final boolean isNeedFromServer) {
        return ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new SDKListener<UserSelfContactModel>() {
            @Override
            public void onSuccess(UserSelfContactModel data) {
                if (isDestroyed()) {
                    return;
                }

                if (data == null) {
                    refreshSenderViews(sendAddresses, popAddresses, smtpAddresses);
                    if (isNeedFromServer) {
                        loadContactFromServer();
                    }
                    return;
                }

                boolean update = false;
                sendAddresses.clear();
                popAddresses.clear();
                smtpAddresses.clear();

                // The account address is re-added first so it always leads the list and an alias
                // equal to it is treated as a duplicate.
                sendAddresses.add(accountName);

                // An empty defSendMail keeps the previous default rather than clearing the
                // selection.
                if (!TextUtils.isEmpty(data.defSendMail)) {
                    defaultSendMail = data.defSendMail;
                }

                boolean isExchangeDomain = AddressUtils.isExchangeDomain(accountName);
                if (!isExchangeDomain) {
                    if ((data.aliases != null) && (data.aliases.size() > 0)) {
                        for (String aliasName : data.aliases) {
                            if (aliasName != null && !sendAddresses.contains(aliasName)) {
                                sendAddresses.add(aliasName);
                                update = true;
                            }
                        }
                    }
                }

                if ((data.popAccounts != null) && (data.popAccounts.size() > 0)) {
                    for (PopAccounts account : data.popAccounts) {
                        if ((account != null) && (!popAddresses.contains(account.getPopAccount()))) {
                            popAddresses.add(account.getPopAccount());
                            update = true;
                        }
                    }
                }

                if ((data.smtpAccounts != null) && (data.smtpAccounts.size() > 0)) {
                    for (SmtpAccounts smtp : data.smtpAccounts) {
                        if ((smtp != null) && (!smtpAddresses.contains(smtp.getSmtpAccounts()))) {
                            smtpAddresses.add(smtp.getSmtpAccounts());
                            update = true;
                        }
                    }
                }

                // The redraw happens only when at least one alias, pop or smtp entry was added; a
                // changed default alone does not redraw here.
                if (update) {
                    refreshSenderViews(sendAddresses, popAddresses, smtpAddresses);
                }

                if (isNeedFromServer) {
                    loadContactFromServer();
                }
            }

            @Override
            public void onException(AlimeiSdkException exception) {
                // A local failure still falls through to the server lookup, while a server failure
                // is only logged.
                if (isNeedFromServer) {
                    loadContactFromServer();
                }
                MailLogger.error("CMailConfigActivity getUserSelfContact info, isNeedFromServer=" + isNeedFromServer, exception);
            }
        }, SDKListener.class, this);
    }

    /**
     * Releases the lock first, so a missing account also frees the buttons. It then packs the
     * account's server settings into a bundle for the configuration page, opened with request code
     * 4.
     */
    public final void navigateToServerConfig(UserAccountModel account) {
        loadingHelper.unlock();
        if (account == null) {
            MailLogger.warn(StringUtils.concat("queryAccountSettingAndNavigate not found account ", accountName));
            return;
        }

        ActionTracker.trackServerConfigOpen();

        Bundle bundle = new Bundle();
        bundle.putString("mail_account_name", account.accountName);
        bundle.putString("mail_login_user_name", account.getLoginUserName());

        // Defaults are used when parsing fails. Both ports share one try block, so if "993" parses
        // and the smtp value "x" does not, the incoming port is 993 and smtp stays 25. If the
        // incoming value fails first, smtp stays 25 even when it was valid.
        int incomingPort = 443;
        int smtpPort = 25;
        try {
            incomingPort = Integer.parseInt(account.incomingPort);
            smtpPort = Integer.parseInt(account.smtpPort);
        } catch (Exception e) {
            Logger4.error("CMailConfigActivity", " navigateToServerConfig() ",
                    StringUtils.concat(" incomingPort:", account.incomingPort, " smtpPort:", account.smtpPort, "   Exception:", e.getMessage()));
        }

        bundle.putString("imap_server", account.incomingServer);
        bundle.putInt("imap_port", incomingPort);
        bundle.putBoolean("imap_ssl", account.incomingSsl);

        bundle.putString("smtp_server", account.smtpServer);
        bundle.putInt("smtp_port", smtpPort);
        // Any security type above zero counts as SSL for the smtp entry.
        bundle.putBoolean("smtp_ssl", account.smtpSecurityType > 0);

        // Exchange accounts also carry protocol type 1, the password and the host server so the
        // page can edit them.
        if (account.isExchangeAccount()) {
            bundle.putInt("mail_protocol_type", 1);
            bundle.putString("account_pass", account.password);
            bundle.putString("host_server", account.hostServer);
        }

        AttachmentOpener.openServerConfig(this, bundle, 4);
    }

    public final void queryAccountSettings() {
        // Load the account on a worker thread, then navigate on the UI thread
        ToastUtils.newThread("CMailConfigActivity").start(new Runnable() {
            @Override
            public void run() {
                final UserAccountModel userAccount = UserAccountProvider.getInstance().getAccount(accountName);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A destroyed screen skips navigation, since the lookup may finish after
                        // the user has left.
                        if (isDestroyed()) {
                            return;
                        }
                        navigateToServerConfig(userAccount);
                    }
                });
            }
        });
    }

    /**
     * Sets row visibility once the window is attached. Accounts that are not common accounts lose
     * the copy-sent cell, server, advanced and debug rows. For common accounts, the server row is
     * hidden in the enterprise version and for Exchange OAuth accounts. The advanced row shows
     * only when a setting API exists and allows it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!AccountConfig.getAccountService().isCommonAccount(accountName)) {
            copySentMailCell.setVisibility(View.GONE);
            copySentMailCellSpacing.setVisibility(View.GONE);
            serverConfigButton.setVisibility(View.GONE);
            advanceSettingButton.setVisibility(View.GONE);
            hiddenDebugButton.setVisibility(View.GONE);
        } else {
            copySentMailCell.setVisibility(View.VISIBLE);
            copySentMailCellSpacing.setVisibility(View.VISIBLE);

            // enterprise version hide the cmail server setting
            boolean isEnterpriseVersion = MailFeatureSwitch.isEnterpriseVersion();
            serverConfigButton.setVisibility(isEnterpriseVersion ? View.GONE : View.VISIBLE);
            hiddenDebugButton.setVisibility(View.VISIBLE);
            UserAccountModel user = UserAccountProvider.getInstance().getAccount(accountName);
            if (user != null && user.isExchangeAccount() && user.isOAuthAccount()) {
                serverConfigButton.setVisibility(View.GONE);
            }

            SettingApi api = EventCenter2.getSettingApi(accountName);
            if (api != null && api.showAdvanceSetting()) {
                advanceSettingButton.setVisibility(View.VISIBLE);
            } else {
                advanceSettingButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rows are matched by identity against the stored view fields. The lock is taken before
     * dispatch; the dialogs release it on cancel or the negative button, and the other actions
     * release it when they finish.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (loadingHelper.isLocked()) {
                return;
            }

            loadingHelper.lock();
            if (v == unbindButton) {
                ActionTracker.trackUnbindClick();
                showUnbindDialog();
            } else if (v == dataResetButton) {
                showResetDataDialog();
            } else if (v == serverConfigButton) {
                queryAccountSettings();
            } else if (v == hiddenDebugButton) {
                checkHiddenDebugTaps();
            } else if (v == advanceSettingButton) {
                openAdvanceSetting();
            } else if (v == checkDataButton) {
                checkUserData();
            } else if (v == syncIntervalItem) {
                openEasSyncPage();
            }
        }
    };

    /**
     * Finds the views, validates the intent, then decides unbind visibility, the EAS row, the
     * sender list and the copy switch. The address lists and defaultSendMail must be set before
     * loadSenderList, which writes into them at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.alm_cmail_fragment_mail_config_v6);

        unbindButton = (TextView) findViewById(android.R.id.text1);
        accountLayout = (ViewGroup) ViewFinder.findById(this, ViewIds2.account_layout);
        syncIntervalItem = (DtCommonListItemView) ViewFinder.findById(this, ViewIds2.eas_sync_mail_interval);
        copySentMailCell = (DtCommonListItemView) ViewFinder.findById(this, ViewIds2.copy_sent_mail_cell);
        copySentMailCellSpacing = ViewFinder.findById(this, ViewIds2.copy_sent_mail_cell_spacing);
        serverConfigButton = ViewFinder.findById(this, ViewIds2.server_config_btn);
        advanceSettingButton = ViewFinder.findById(this, ViewIds2.advance_setting_btn);
        hiddenDebugButton = ViewFinder.findById(this, ViewIds2.hidden_debug_btn);
        checkDataButton = super.retrieveView(ViewIds2.check_data);
        accountLayout = (ViewGroup) ViewFinder.findById(this, ViewIds2.account_layout);
        dataResetButton = (TextView) findViewById(ViewIds2.data_reset_btn);

        // Attached before the intent checks, so this listener is set even on paths that finish
        // early.
        dataResetButton.setOnClickListener(clickListener);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        accountName = intent.getStringExtra("account_name");
        if (!TextUtils.isEmpty(accountName)) {
            if (MailFeatureSwitch.isAccountModelEnabled()) {
                this.accountModel = intent.getParcelableExtra("account_model");
            }
        } else {
            finish();
            return;
        }

        // Exchange-domain accounts are not served by this screen and close immediately.
        if (AddressUtils.isExchangeDomain(accountName)) {
            finish();
            return;
        }

        // With logout control on, the stored account for the current uid is used, or the intent
        // model when the model switch is on. The unbind button hides only for a known
        // isAlimailAccount account that cannot log out. With logout control off, it is always
        // shown.
        if (MailFeatureSwitch.isLogoutControlEnabled()) {
            CMailAccountModel account = AccountManager.getInstance().getCMailAccountByAccountName(
                    CurrentUserResolver.getCurrentUid(), accountName
            );
            if (this.accountModel != null && MailFeatureSwitch.isAccountModelEnabled()) {
                account = accountModel;
            }

            if ((account == null) || account.canLogout()
                    || !AccountNameUtils.isAlimailAccount(account.getAccountName())) {
                unbindButton.setVisibility(View.VISIBLE);
                unbindButton.setOnClickListener(clickListener);
            } else {
                unbindButton.setVisibility(View.GONE);
            }
        } else {
            unbindButton.setVisibility(View.VISIBLE);
            unbindButton.setOnClickListener(clickListener);
        }

        boolean isEasAccount = EasSupport.isEasAccount(accountName);
        syncIntervalItem.setVisibility(isEasAccount ? View.VISIBLE : View.GONE);
        // The title is set even when the row is hidden, so it is current if the row becomes
        // visible.
        syncIntervalItem.setActionTitle(EasUtils.getSyncIntervalTitle(accountName));

        setTitle(getResources().getString(StringRes3.dd_cmail_account));

        sendAddresses = new ArrayList<>();
        smtpAddresses = new ArrayList<>();
        popAddresses = new ArrayList<>();
        // Until contact data reports a default, the account's own row carries the select mark.
        defaultSendMail = accountName;

        loadSenderList();
        SettingApi api = EventCenter2.getSettingApi(accountName);
        if (api != null) {
            // Seeds the local flag and the switch from the stored setting. If no setting API
            // exists, both keep their defaults and a log line is written.
            copySendMail2Sent = api.getCopySendMail2Sent();
            copySentMailCell.getSwitch().setChecked(copySendMail2Sent);
        } else {
            MailLogger.info("CMailConfigActivity", StringUtils.concat("can't find setting api for ", accountName));
        }

        setupClickListeners();
    }

    /**
     * Concatenates send, pop and smtp addresses in that order and syncs the child rows of
     * accountLayout to that list. Existing rows are reused and relabeled, surplus rows are
     * removed, and missing rows are inflated. An empty combined list removes every row. Example: 3
     * rows and 5 addresses reuse 3 rows and inflate 2; 5 rows and 2 addresses reuse 2 and remove
     * indices 4, 3 and 2.
     */
    public final void refreshSenderViews(List<String> sendAddresses, List<String> popAccounts, List<String> smtpAccounts) {
        ArrayList<String> sendList = new ArrayList<>();
        if ((sendAddresses != null) && (!sendAddresses.isEmpty())) {
            sendList.addAll(sendAddresses);
        }

        if ((popAccounts != null) && (!popAccounts.isEmpty())) {
            sendList.addAll(popAccounts);
        }

        if ((smtpAccounts != null) && (!smtpAccounts.isEmpty())) {
            sendList.addAll(smtpAccounts);
        }

        if (sendList.isEmpty()) {
            accountLayout.removeAllViews();
            return;
        }
        int oldViewCount = accountLayout.getChildCount();
        int newViewCount = sendList.size();
        int count = newViewCount > oldViewCount ? oldViewCount : newViewCount;
        for (int i = 0; i < count; i++) {// 布局中已经存在的View,设置数据
            View contentView = accountLayout.getChildAt(i);
            TextView emailText = (TextView) ViewFinder.findInView(contentView, ViewIds2.email);
            View selectView = ViewFinder.findInView(contentView, ViewIds2.select);
            contentView.setTag(sendList.get(i));
            emailText.setText(sendList.get(i));
            // The select mark follows defaultSendMail by exact string match, so at most the
            // matching rows show it.
            if (TextUtils.equals(defaultSendMail, sendList.get(i))) {
                selectView.setVisibility(View.VISIBLE);
            } else {
                selectView.setVisibility(View.GONE);
            }
            contentView.setTag(sendList.get(i));
        }

        // Removal walks from the end so the indices still to be removed stay valid after each
        // removeViewAt.
        for (int i = oldViewCount - 1; i >= count; i--) { // 减去多出的View
            accountLayout.removeViewAt(i);
        }

        for (int i = count; i < newViewCount; i++) { // 添加缺省的View
            View contentView = View.inflate(this, LayoutIds2.cmail_setting_sender_item_v6, null);
            TextView emailText = (TextView) ViewFinder.findInView(contentView, ViewIds2.email);
            View selectView = ViewFinder.findInView(contentView, ViewIds2.select);
            emailText.setText(sendList.get(i));
            accountLayout.addView(contentView);
            contentView.setTag(sendList.get(i));
            // Only newly inflated rows get a listener. Reused rows keep theirs, which reads the
            // tag at click time, so the refreshed tag above keeps them correct. A click makes that
            // row the default and redraws from the shared lists.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newDefSendEmail = (String) v.getTag();
                    defaultSendMail = newDefSendEmail;
                    refreshSenderViews(CMailConfigV6Activity.this.sendAddresses, popAddresses, smtpAddresses);
                }
            });
            if (TextUtils.equals(defaultSendMail, sendList.get(i))) {
                selectView.setVisibility(View.VISIBLE);
            } else {
                selectView.setVisibility(View.GONE);
            }
        }

        // Backgrounds are restyled on every redraw because row positions change. A single row is
        // fully rounded with no divider. Otherwise the first row is rounded on top, the last on
        // the bottom, the middle rows are plain, and every row but the last shows its divider.
        int viewCount = accountLayout.getChildCount();
        if (viewCount > 0) {
            if (viewCount == 1) {
                accountLayout.getChildAt(0).setBackgroundResource(
                        ColorIds.ui_common_cell_fg_z1_rounded_v1);
                ((View) ViewFinder.findInView(accountLayout.getChildAt(0), ViewIds2.divider)).setVisibility(View.GONE);
            } else {
                for (int i = 0; i < viewCount; i++) {
                    View clickView = accountLayout.getChildAt(i);
                    if (clickView != null) {
                        View divider = ViewFinder.findInView(clickView, ViewIds2.divider);
                        if (i == 0) {
                            clickView.setBackgroundResource(
                                    ColorIds.ui_common_cell_fg_z1_rounded_top_v1);
                        } else if ((viewCount - 1) == i) {
                            clickView.setBackgroundResource(
                                    ColorIds.ui_common_cell_fg_z1_rounded_bottom_v1);
                        } else {
                            clickView.setBackgroundResource(ColorIds.ui_common_cell_fg_z1);

                        }
                        divider.setVisibility(i != viewCount - 1 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Saves defaultSendMail through the contact API, but only for isAlimailAccount accounts. It
     * runs from onDestroy, so success is only logged. An error shows its message as a toast while
     * the activity is still alive.
     */
    public final void saveDefaultSendMail() {
        if (!AccountNameUtils.isAlimailAccount(accountName)) {
            MailLogger.info("CMailConfigActivity", StringUtils.concat("[saveDefSendMail] fail for mAccountName: ",
                    accountName, " not alimail"));
            return;
        }

        ContactApi api = ContactSDK.getContactApi(accountName);
        if (api != null) {
            api.updateSelfInfo(null, defaultSendMail, new SDKListener<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {
                    MailLogger.info("CMailConfigActivity", "updateDefaultSendMail success? " + success);
                }

                @Override
                public void onException(AlimeiSdkException e) {
                    MailLogger.error("CMailConfigActivity.saveDefSendMail", e);
                    if (isDestroyed()) {
                        return;
                    }
                    if (e != null) {
                        ToastUtils.showToast(e.getErrorMsg());
                    }
                }
            });
        }
    }

    /**
     * Cancel and the negative button release the lock. The confirm button keeps it held while
     * resetAccountData runs, and the reset callbacks release it.
     */
    public final void showResetDataDialog() {
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        builder.setMessage(StringRes3.alm_cmail_mail_account_reset_tips);
        builder.setCancelable(true);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                loadingHelper.unlock();
            }
        });
        builder.setPositiveButton(
                StringRes3.alm_cmail_mail_account_reset_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.dismissDialog();
                        resetAccountData();
                    }
                });
        builder.setNegativeButton(StringRes3.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismissDialog();
                loadingHelper.unlock();
            }
        });
        builder.show();
    }

    /**
     * Same lock handling as the reset dialog; confirm keeps the lock held through prepareLogout
     * and the unbind callbacks.
     */
    public void showUnbindDialog() {
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        builder.setMessage(StringRes3.alm_cmail_mail_account_unbind_tips);
        builder.setCancelable(true);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                loadingHelper.unlock();
            }
        });
        builder.setPositiveButton(StringRes3.alm_cmail_mail_account_unbind_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismissDialog();
                prepareLogout();
            }
        });
        builder.setNegativeButton(StringRes3.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismissDialog();
                loadingHelper.unlock();
            }
        });
        builder.show();
    }

    /**
     * The default sender is saved only here, so any row selection is kept when the screen closes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbindButton != null) {
            unbindButton.setOnClickListener(null);
        }
        saveDefaultSendMail();
    }

    // 切换发件后是否保存到已发送文件夹
    public final void toggleCopySendMail2Sent() {
        // The stored setting receives the negated value before the local flag flips, keeping them
        // aligned. Without a setting API nothing is stored and the flag keeps its value.
        SettingApi api = EventCenter2.getSettingApi(accountName);
        if (api != null) {
            api.setCopySendMail2Sent(!copySendMail2Sent, null);
            copySendMail2Sent = !copySendMail2Sent;
        } else {
            MailLogger.info("CMailConfigActivity", StringUtils.concat("can't find setting api for ", accountName));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reacts only to an OK result for request 1000 from openEasSyncPage. It refreshes the interval
     * title and posts a basic_RefreshMail event for this account.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                syncIntervalItem.setActionTitle(EasUtils.getSyncIntervalTitle(accountName));
                SendMailEvent event = new SendMailEvent("basic_RefreshMail", accountName, 1);
                MailApiProvider.getEventCenter().postEventMessage(event);
            }
        }
    }
}
