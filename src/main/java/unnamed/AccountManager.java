package unnamed;

import android.text.TextUtils;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.model.UserAccountModel;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.AccountDisplayer;
import com.alibaba.alimei.sdk.api.QuickReplyApi;
import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.alimei.sdk.api.SignatureApi;
import com.alibaba.alimei.sdk.api.SignatureDisplayer;
import com.alibaba.alimei.sdk.displayer.AbsMailProxyDisplayer;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The signed-in user and their mail accounts: which account is current, looking accounts up by
 * name or alias, and the per-account services (signatures, quick replies) and displayers.
 */
public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "mail-account");
        thread.setDaemon(true);
        return thread;
    });

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    // per-account services and displayers

    /** The signature list of the account. */
    public static SignatureDisplayer get(String accountName) {
        return SignatureDisplayer.forAccount(accountName);
    }

    public static SignatureApi getSignatureApi(String accountName) {
        return new SignatureApi(accountName);
    }

    public static QuickReplyApi getQuickReplyApi(String accountName) {
        return new QuickReplyApi(accountName);
    }

    public static AccountDisplayer getAccountDisplayer() {
        return AccountDisplayer.get();
    }

    /** The mails of the current account. */
    public static AbsMailProxyDisplayer getMailDisplayer() {
        return AbsMailProxyDisplayer.forAccount(INSTANCE.getCurrentAccountName());
    }

    public static AccountApi getAccountApi() {
        return AccountApi.get();
    }

    public static AccountDatabase getDatabase() {
        return AccountDatabase.INSTANCE;
    }

    /** The account with its signature choice. */
    public static UserAccountModel getAccount(String accountName) {
        UserAccountModel account = AccountApi.get().getUserAccount(accountName);
        if (account == null) {
            account = new UserAccountModel();
            account.accountName = accountName;
        }
        account.signatureSelect = new SignatureApi(accountName).getSignatureSelect();
        return account;
    }

    // the user and the current account

    public long getCurrentUserId() {
        return AppContextHolder2.getInstance().getUserContext().getCurrentUid();
    }

    /** The user's default mail account (null when none is signed in). */
    public String getCurrentAccountName() {
        return AccountApi.get().getDefaultAccountName();
    }

    /** The organization mail account of the user (null when there is none). */
    public String getCurOrgAccountName() {
        for (CMailAccountModel model : AccountApi.get().getAccountModels(getCurrentUserId())) {
            if (model.isOrgAccount) {
                return model.accountName;
            }
        }
        return null;
    }

    public boolean isDingtalkOrgAccountName(String accountName) {
        CMailAccountModel model = getCMailAccountByAccountName(getCurrentUserId(), accountName);
        return model != null && model.isOrgAccount;
    }

    /** Whether the current account is one of this app's own mail service (not a third party's). */
    public boolean isAliMail() {
        CMailAccountModel model = getCMailAccountByAccountName(getCurrentUserId(), getCurrentAccountName());
        return model != null && model.loginType.compareTo(com.alibaba.alimei.idl.model.CMailLoginTypeEnum.THIRD_PARTY_MAIL_LOGIN) < 0;
    }

    public CMailAccountModel getCMailAccountByAccountName(long uid, String accountName) {
        return AccountApi.get().getCMailAccountByAccountName(uid, accountName);
    }

    /** The user's account that the address is (an account name or one of its aliases); null when none. */
    public String getTargetAccountNameByAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            return null;
        }
        List<CMailAccountModel> accounts = AccountApi.get().getAccountModels(getCurrentUserId());
        for (CMailAccountModel model : accounts) {
            if (model.accountName.equalsIgnoreCase(alias)) {
                return model.accountName;
            }
        }
        for (CMailAccountModel model : accounts) {
            for (String a : AccountDisplayer.forAccount(model.accountName).getAliasSet()) {
                if (a.equalsIgnoreCase(alias)) {
                    return model.accountName;
                }
            }
        }
        return null;
    }

    /** The account the address is (or an alias of), on the main thread; null when none. */
    public void loadAccountAlias(String alias, ApiEventListener<CMailAccountModel> listener) {
        String name = getTargetAccountNameByAlias(alias);
        CMailAccountModel model = name == null ? null : getCMailAccountByAccountName(getCurrentUserId(), name);
        SdkCalls.post(() -> listener.onDataReceived(model));
    }

    /** The user's organization account (null when there is none), on the main thread. */
    public void loadAccountFromRPC(ApiEventListener<CMailAccountModel> listener) {
        String name = getCurOrgAccountName();
        CMailAccountModel model = name == null ? null : getCMailAccountByAccountName(getCurrentUserId(), name);
        SdkCalls.post(() -> listener.onDataReceived(model));
    }

    /** The signed-in account as the SDK keeps it (null when not signed in). */
    public UserAccountModel getAccountModel(String accountName) {
        return AccountApi.get().getUserAccount(accountName);
    }

    /** Runs a loading task of the accounts in the background, one at a time. */
    public void executeLoad(Runnable task) {
        executor.execute(task);
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * The accounts as the database keeps them, looked up for a user (the user's uid as text, as
     * CurrentUserResolver.getCurrentAccountName gives it).
     */
    public static final class AccountDatabase {

        static final AccountDatabase INSTANCE = new AccountDatabase();

        private AccountDatabase() {
        }

        private static long uidOf(String user) {
            try {
                return Long.parseLong(user);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public CMailAccountModel getCMailAccountByAccountName(String user, String accountName) {
            return AccountApi.get().getCMailAccountByAccountName(uidOf(user), accountName);
        }

        /** The account when it is an organization's (null otherwise). */
        public CMailAccountModel getCMailOrgAccountByAccountName(String user, String accountName) {
            CMailAccountModel model = getCMailAccountByAccountName(user, accountName);
            return model != null && model.isOrgAccount ? model : null;
        }
    }
}
