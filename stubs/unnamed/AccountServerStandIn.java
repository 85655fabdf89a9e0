package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.FidoLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/*
 * Stands in for the account server of the sign-in calls. State is kept in memory and starts
 * empty: the accounts (registered by a sign-up flow, or by a test or a try through register) with
 * their passwords, and the nonces handed out, each with the factor it was made for. Sign-in is a
 * plain stand-in: an account signs in with its password; unknown accounts and wrong passwords are
 * refused.
 */
public class AccountServerStandIn {
    private static final AccountServerStandIn INSTANCE = new AccountServerStandIn();

    /** Refusal codes of a sign-in. */
    public static final String NO_ACCOUNT = "account_not_found";
    public static final String WRONG_SECRET = "wrong_password";

    private static class Account {
        final long openId;
        final String name;
        String password;

        Account(long openId, String name, String password) {
            this.openId = openId;
            this.name = name;
            this.password = password;
        }
    }

    private final Map<String, String> nonces = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private long lastOpenId;

    public static AccountServerStandIn getInstance() {
        return INSTANCE;
    }

    public synchronized String createNonce(String factor) {
        String nonce = UUID.randomUUID().toString();
        nonces.put(nonce, factor);
        return nonce;
    }

    /** Registers an account (a mobile number or an email address) with its password; returns its open id. */
    public synchronized long register(String account, String password) {
        Account existing = accounts.get(account);
        if (existing != null) {
            return existing.openId;
        }
        Account created = new Account(++lastOpenId, account, password);
        accounts.put(account, created);
        return created.openId;
    }

    public synchronized boolean hasAccount(String account) {
        return account != null && accounts.containsKey(account);
    }

    /**
     * Signs in: the answer, or null with the refusal code in {@code refusal[0]}. A registering
     * request makes an unknown account first.
     */
    public synchronized LoginResultModel signIn(FidoLoginModel request, String[] refusal) {
        String name = request == null ? null : request.account;
        Account account = name == null ? null : accounts.get(name);
        boolean created = false;
        if (account == null && request != null && request.register && name != null && !name.isEmpty()) {
            register(name, request.secret);
            account = accounts.get(name);
            created = true;
        }
        if (account == null) {
            refusal[0] = NO_ACCOUNT;
            return null;
        }
        if (!created && (account.password == null || !account.password.equals(request.secret))) {
            refusal[0] = WRONG_SECRET;
            return null;
        }
        LoginResultModel result = new LoginResultModel();
        result.openId = account.openId;
        result.account = account.name;
        result.nick = account.name;
        result.newUser = created;
        return result;
    }
}
