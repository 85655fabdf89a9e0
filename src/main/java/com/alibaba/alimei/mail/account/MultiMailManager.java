package com.alibaba.alimei.mail.account;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.idl.model.MailAdminOrgModel;
import com.alibaba.alimei.idl.model.SimpleUserMailLoginModeModel;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.alimei.sdk.api.SignatureApi;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ImService;
import unnamed.MailSignatureWrapperModel;
import unnamed.SignatureDo;

/**
 * The user's mail accounts as the mail pages share them: the names, the master (default) account,
 * the organizations whose mail the user administers, the login mode, and the server ids of the
 * mails a list shows (for the detail page's previous/next).
 */
public final class MultiMailManager {

    private static final MultiMailManager INSTANCE = new MultiMailManager();

    private List<MailAdminOrgModel> mailAdminOrgModels;
    private List<String> mailServerIdList;
    private SimpleUserMailLoginModeModel loginMode;
    private Integer signedInLoginMode;

    private MultiMailManager() {
    }

    public static MultiMailManager getInstance() {
        return INSTANCE;
    }

    private static List<CMailAccountModel> accounts() {
        return AccountApi.get().getAccountModels(AccountManager.getInstance().getCurrentUserId());
    }

    /** The names of the user's accounts. */
    public List<String> getAccountNames() {
        List<String> names = new ArrayList<>();
        for (CMailAccountModel model : accounts()) {
            names.add(model.accountName);
        }
        return names;
    }

    /** The accounts' ids: their names. */
    public List<String> getAccountIds() {
        return getAccountNames();
    }

    public String getMasterAccountId() {
        return AccountApi.get().getDefaultAccountName();
    }

    public String getAccountName() {
        return AccountApi.get().getDefaultAccountName();
    }

    public String getCurrentAccountName() {
        return AccountApi.get().getDefaultAccountName();
    }

    /** The name the current account signs in with: its address. */
    public String getLoginName() {
        return AccountApi.get().getDefaultAccountName();
    }

    /** The account the address is (or an alias of); "" when the user has none. */
    public void resolveAccountName(String address, SDKListener<String> listener) {
        String name = AccountManager.getInstance().getTargetAccountNameByAlias(address);
        SdkCalls.success(listener, name == null ? "" : name);
    }

    /** Fetches the organizations whose mail the user administers, and keeps them. */
    public void fetchMailAdminOrgModels(ApiEventListener<List<MailAdminOrgModel>> listener) {
        ImService.getInstance().fetchMailAdminOrgModels(new ApiEventListener<List<MailAdminOrgModel>>() {
            @Override
            public void onDataReceived(List<MailAdminOrgModel> data) {
                mailAdminOrgModels = data;
                if (listener != null) {
                    listener.onDataReceived(data);
                }
            }

            @Override
            public void onException(String code, String reason) {
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }

    /** The organizations last fetched (null before the first fetch). */
    public List<MailAdminOrgModel> getMailAdminOrgModels() {
        return mailAdminOrgModels;
    }

    /** Stores the signature picked for the account: an organization's signature is used. */
    public void saveSelectedSignature(String accountName, SignatureDo signature) {
        if (signature != null) {
            new SignatureApi(accountName).setSignatureSelect(MailSignatureWrapperModel.SELECT_ORG);
        }
    }

    /** The server ids of the mails a list shows, in order (null when none was set). */
    public ArrayList<String> getMailServerIdList() {
        return mailServerIdList == null ? null : new ArrayList<>(mailServerIdList);
    }

    public void setMailServerIdList(List<String> list) {
        this.mailServerIdList = list;
    }

    /** A list reports the mails it shows; the detail page steps through them. */
    public void setDisplayMailList(List<String> list) {
        setMailServerIdList(list);
    }

    /**
     * Stores the login mode the server gives. The first one seen is the one the account signed in
     * with; a different one later means the account must sign in again.
     */
    public void setLoginMode(SimpleUserMailLoginModeModel model) {
        this.loginMode = model;
        if (signedInLoginMode == null && model != null) {
            signedInLoginMode = model.loginMode;
        }
    }

    public boolean needRelogin() {
        return loginMode != null && loginMode.loginMode != null && !loginMode.loginMode.equals(signedInLoginMode);
    }

    /** Forgets what is shared (the user changed or signed out). */
    public void reset() {
        mailAdminOrgModels = null;
        mailServerIdList = null;
        loginMode = null;
        signedInLoginMode = null;
    }
}
