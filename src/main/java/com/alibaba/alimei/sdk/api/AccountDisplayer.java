package com.alibaba.alimei.sdk.api;

import android.text.TextUtils;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.displayer.Displayer;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContextHolder2;
import unnamed.CurrentUserResolver;

/**
 * Shows the user's mail accounts (or, made for one account, that account and its aliases) and
 * tells its observers when they change.
 */
public class AccountDisplayer extends Displayer<CMailAccountModel> {

    private static final Map<String, AccountDisplayer> DISPLAYERS = new ConcurrentHashMap<>();

    private AccountDisplayer(String accountName) {
        super(accountName);
    }

    /** The displayer of all the user's accounts. */
    public static AccountDisplayer get() {
        return forAccount("");
    }

    public static AccountDisplayer forAccount(String accountName) {
        String key = accountName == null ? "" : accountName;
        return DISPLAYERS.computeIfAbsent(key, AccountDisplayer::new);
    }

    @Override
    public void executeLoad() {
        long uid = AppContextHolder2.getInstance().getUserContext().getCurrentUid();
        List<CMailAccountModel> list = AccountApi.get().getAccountModels(uid);
        mListDatas.clear();
        for (CMailAccountModel model : list) {
            if (TextUtils.isEmpty(mAccountName) || model.accountName.equalsIgnoreCase(mAccountName)) {
                mListDatas.add(model);
            }
        }
        SdkCalls.post(() -> {
            notifyDataChanged();
            notifyLoadSuccess();
        });
        if (!TextUtils.isEmpty(mAccountName)) {
            return;
        }
        // the per-account displayers follow the user's list
        for (Map.Entry<String, AccountDisplayer> entry : DISPLAYERS.entrySet()) {
            if (!entry.getKey().isEmpty()) {
                entry.getValue().executeLoad();
            }
        }
    }

    @Override
    public void onRelease() {
    }

    /**
     * The user's accounts and, for each of the user's organizations where the user has no mail
     * address, its master account: no name yet, and the mail server's page that guides the user to
     * open the organization's mail.
     */
    public List<CMailAccountModel> getAccountModels(long uid) {
        List<CMailAccountModel> list = AccountApi.get().getAccountModels(uid);
        UserProfileExtensionObject profile = CurrentUserResolver.getUserProfile();
        if (profile != null && profile.uid == uid && profile.orgEmployees != null) {
            for (OrgEmployeeExtensionObject employee : profile.orgEmployees) {
                if (TextUtils.isEmpty(employee.orgEmail)) {
                    CMailAccountModel master = new CMailAccountModel();
                    master.userId = uid;
                    master.orgId = employee.orgId;
                    master.orgName = employee.orgName;
                    master.isOrgAccount = true;
                    master.isOrgMasterAccount = true;
                    master.promptPageUrl = MailServer.orgMailGuidePage(employee.orgId);
                    list.add(master);
                }
            }
        }
        return list;
    }

    /** The default account of the user, or null. */
    public CMailAccountModel getCurrentAccountModel() {
        long uid = AppContextHolder2.getInstance().getUserContext().getCurrentUid();
        return AccountApi.get().getCMailAccountByAccountName(uid, AccountApi.get().getDefaultAccountName());
    }

    /** Whether the user has accounts of the organization besides its master account. */
    public boolean hasSharedAccounts(long uid, long orgId) {
        for (CMailAccountModel model : AccountApi.get().getAccountModels(uid)) {
            if (model.orgId == orgId && model.isOrgAccount && !model.isOrgMasterAccount) {
                return true;
            }
        }
        return false;
    }

    /** The account's other addresses it can send as (its "aliases" setting, comma separated). */
    public Set<String> getAliasSet() {
        Set<String> aliases = new LinkedHashSet<>();
        String value = MailServer.get().setting(mAccountName, "aliases");
        if (!TextUtils.isEmpty(value)) {
            for (String alias : value.split(",")) {
                if (!alias.trim().isEmpty()) {
                    aliases.add(alias.trim());
                }
            }
        }
        return aliases;
    }
}
