package com.alibaba.alimei.sdk.api;

import android.text.TextUtils;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.model.UserAccountModel;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppContextHolder2;
import unnamed.CurrentUserResolver;

/**
 * The mail accounts of the app's user: signing one in (binding it to the user), which one is the
 * default, and removing one. Kept in memory for this run of the app.
 */
public final class AccountApi {

    private static AccountApi instance;
    private static Object instanceFor;

    private final List<CMailAccountModel> accounts = new ArrayList<>();
    private String defaultAccountName;
    private long lastRowId;

    private AccountApi() {
    }

    /** The accounts of this application (a new process starts with none). */
    public static synchronized AccountApi get() {
        Object app = AppContextHolder2.getInstance().getContext();
        if (instance == null || app != instanceFor) {
            instance = new AccountApi();
            instanceFor = app;
        }
        return instance;
    }

    private static long currentUid() {
        return AppContextHolder2.getInstance().getUserContext().getCurrentUid();
    }

    /**
     * Signs the address in on the mail server and binds the account to the signed-in user; the
     * first account becomes the default. Returns the account, or null when the server refuses.
     */
    public synchronized CMailAccountModel login(String accountName, String displayName) {
        if (!MailServer.get().login(accountName, displayName)) {
            return null;
        }
        CMailAccountModel model = find(currentUid(), accountName);
        if (model == null) {
            model = new CMailAccountModel();
            model._id = ++lastRowId;
            model.userId = currentUid();
            model.accountName = accountName.trim();
            model.displayName = displayName;
            accounts.add(model);
        }
        // the address the user has in one of their organizations makes it that organization's account
        UserProfileExtensionObject profile = CurrentUserResolver.getUserProfile();
        if (profile != null && profile.orgEmployees != null) {
            for (OrgEmployeeExtensionObject employee : profile.orgEmployees) {
                if (model.accountName.equalsIgnoreCase(employee.orgEmail)) {
                    model.orgId = employee.orgId;
                    model.isOrgAccount = true;
                }
            }
        }
        if (defaultAccountName == null) {
            defaultAccountName = model.accountName;
        }
        AccountDisplayer.get().forceReload();
        return model;
    }

    private CMailAccountModel find(long uid, String accountName) {
        if (accountName == null) {
            return null;
        }
        for (CMailAccountModel model : accounts) {
            if (model.userId == uid && model.accountName.equalsIgnoreCase(accountName.trim())) {
                return model;
            }
        }
        return null;
    }

    /** The account of the user with the name (null when not bound). */
    public synchronized CMailAccountModel getCMailAccountByAccountName(long uid, String accountName) {
        return find(uid, accountName);
    }

    /** The account of the user with the name in the organization (an orgId below 0 matches any). */
    public synchronized CMailAccountModel getCMailAccountByOrgIdAndAccountName(long uid, long orgId, String accountName) {
        CMailAccountModel model = find(uid, accountName);
        return model != null && (orgId < 0 || model.orgId == orgId) ? model : null;
    }

    /** The user the mail address is bound to (0 when it is no user's). */
    public synchronized long findUserId(String accountName) {
        for (CMailAccountModel model : accounts) {
            if (accountName != null && model.accountName.equalsIgnoreCase(accountName.trim())) {
                return model.userId;
            }
        }
        return 0;
    }

    /** The users that have a mail account bound. */
    public synchronized Set<Long> getUserIds() {
        Set<Long> ids = new LinkedHashSet<>();
        for (CMailAccountModel model : accounts) {
            ids.add(model.userId);
        }
        return ids;
    }

    /** The accounts bound to the user. */
    public synchronized List<CMailAccountModel> getAccountModels(long uid) {
        List<CMailAccountModel> list = new ArrayList<>();
        for (CMailAccountModel model : accounts) {
            if (model.userId == uid) {
                list.add(model);
            }
        }
        return list;
    }

    public synchronized String getDefaultAccountName() {
        if (defaultAccountName != null && find(currentUid(), defaultAccountName) == null) {
            defaultAccountName = null;
        }
        if (defaultAccountName == null) {
            List<CMailAccountModel> own = getAccountModels(currentUid());
            defaultAccountName = own.isEmpty() ? null : own.get(0).accountName;
        }
        return defaultAccountName;
    }

    public void setDefaultAccount(String accountName, SDKListener<Boolean> listener) {
        boolean known;
        synchronized (this) {
            known = find(currentUid(), accountName) != null;
            if (known) {
                defaultAccountName = accountName;
            }
        }
        if (known) {
            AccountDisplayer.get().forceReload();
        }
        SdkCalls.success(listener, known);
    }

    /** Unbinds the account from the user (its mailbox stays on the server). */
    public <T> void removeAccount(String accountName, SDKListener<T> listener) {
        CMailAccountModel model;
        synchronized (this) {
            model = find(currentUid(), accountName);
            if (model != null) {
                accounts.remove(model);
                if (TextUtils.equals(defaultAccountName, model.accountName)) {
                    defaultAccountName = null;
                }
            }
        }
        if (model == null) {
            SdkCalls.failure(listener, "404", "no account " + accountName);
            return;
        }
        AccountDisplayer.get().forceReload();
        SdkCalls.success(listener, null);
    }

    /** The signed-in account as the SDK's user account, or null when it is not bound. */
    public void queryAccountByName(String accountName, SDKListener<UserAccountModel> listener) {
        SdkCalls.success(listener, getUserAccount(accountName));
    }

    public synchronized UserAccountModel getUserAccount(String accountName) {
        CMailAccountModel model = find(currentUid(), accountName);
        if (model == null) {
            return null;
        }
        UserAccountModel account = new UserAccountModel();
        account.id = MailModels.folderId(model.accountName, "");
        account.accountName = model.accountName;
        return account;
    }

    /** Whether the account is an ordinary mail account (not one of an organization's). */
    public synchronized boolean isCommonAccount(String accountName) {
        CMailAccountModel model = find(currentUid(), accountName);
        return model != null && !model.isOrgAccount;
    }
}
