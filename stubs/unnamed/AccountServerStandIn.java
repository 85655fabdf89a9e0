package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.FidoLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalk.userbase.model.UpstreamTokenObject;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.android.user.idl.models.NewDeviceReminderModel;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.android.user.service.NewDeviceLoginRemindManager;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.android.user.idl.models.QrCodeLoginInfoModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/*
 * Stands in for the account server of the sign-in calls. State is kept in memory and starts
 * empty: the sign-in codes that other devices show (made by a test or a try with createQrCode),
 * the accounts (registered by a sign-up flow, or by a test or a try through register) with
 * their passwords, and the nonces handed out, each with the factor it was made for. Sign-in is a
 * plain stand-in: an account signs in with its password; unknown accounts and wrong passwords are
 * refused. A mobile account also signs in by an SMS it sends (upstream SMS): the server hands out a
 * token (a code and the number of the server to send it to); an SMS with that code from that mobile
 * (delivered by a test or a try with receiveSms: there is no phone network here) lets the code sign
 * in once. A mobile account also signs in by a code the server sends it by SMS (read by a test or a
 * try with smsSentTo); the last code sent signs in once. The server keeps the devices each account
 * signed in on.
 */
public class AccountServerStandIn {
    private static final AccountServerStandIn INSTANCE = new AccountServerStandIn();

    /** Refusal codes of a sign-in. */
    public static final String NO_ACCOUNT = "account_not_found";
    public static final String WRONG_SECRET = "wrong_password";
    public static final String NO_QR_CODE = "qr_code_not_found";
    public static final String NOT_SIGNED_IN = "not_signed_in";
    public static final String UPSTREAM_SMS_NOT_ARRIVED = "upstream_sms_not_arrived";
    public static final String NO_PASSWORD = "no_login_password";

    /** The sentence that tells the user why a sign-in was refused with the code. */
    public static String reason(String code) {
        switch (code) {
            case NO_ACCOUNT:
                return "No account has this name.";
            case WRONG_SECRET:
                return "The password or code is wrong.";
            case NO_QR_CODE:
                return "No device shows this sign-in code.";
            case NOT_SIGNED_IN:
                return "Sign in first.";
            case UPSTREAM_SMS_NOT_ARRIVED:
                return "The SMS with the code has not arrived.";
            case NO_PASSWORD:
                return "This account has no password.";
            default:
                return code;
        }
    }

    private static class Account {
        final long openId;
        final String name;
        String password;
        /** The devices (by id) the account signed in on. */
        final Set<String> devices = new HashSet<>();

        Account(long openId, String name, String password) {
            this.openId = openId;
            this.name = name;
            this.password = password;
        }
    }

    private final Map<String, String> nonces = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    /** Sign-in codes shown by other devices: who asks, and the user who confirmed (0 until then). */
    private final Map<String, QrCodeLoginInfoModel> qrCodes = new HashMap<>();
    private final Map<String, Long> qrConfirmedBy = new HashMap<>();
    private long lastOpenId;
    /** Upstream SMS tokens by code, and the codes whose SMS came from their mobile. */
    private final Map<String, UpstreamTokenObject> upstreamTokens = new HashMap<>();
    private final Map<String, Boolean> upstreamArrived = new HashMap<>();
    private final Random random = new Random();
    /** The biometric sign-in tokens of the users who turned it on, by open id. */
    private final Map<Long, String> biometricTokens = new HashMap<>();
    /** The last sign-in code sent to each mobile, until it signs in. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The number this server takes SMS at. */
    private final String upstreamNumber = "106" + (10000000 + random.nextInt(90000000));

    public static AccountServerStandIn getInstance() {
        return INSTANCE;
    }

    public synchronized String createNonce(String factor) {
        String nonce = UUID.randomUUID().toString();
        nonces.put(nonce, factor);
        return nonce;
    }

    /**
     * Registers an account (a mobile number or an email address) with its password, and its user
     * (named by the account until the user names itself; an email account's address bound as its
     * email) on the contacts server; returns its open id.
     */
    public synchronized long register(String account, String password) {
        Account existing = accounts.get(account);
        if (existing != null) {
            return existing.openId;
        }
        Account created = new Account(++lastOpenId, account, password);
        accounts.put(account, created);
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        contacts.addUser(created.openId, account, account.contains("@") ? null : account);
        if (account.contains("@")) {
            // an email account's address is its email, not verified until the user verifies it
            contacts.setEmail(created.openId, account, false);
        }
        return created.openId;
    }

    public synchronized boolean hasAccount(String account) {
        return account != null && accounts.containsKey(account);
    }

    public LoginResultModel signIn(FidoLoginModel request, String[] refusal) {
        return signIn(request, null, refusal);
    }

    /**
     * Signs in from a device: the answer, or null with the refusal code in {@code refusal[0]}. A
     * registering request makes an unknown account first. The first sign-in on a device other than
     * the account's earlier ones is pushed, as a new-device reminder, to the app signed in here as
     * that account.
     */
    public LoginResultModel signIn(FidoLoginModel request, String deviceId, String[] refusal) {
        LoginResultModel result;
        boolean newDevice;
        synchronized (this) {
            result = checkSignIn(request, refusal);
            if (result == null || deviceId == null) {
                return result;
            }
            Set<String> devices = accounts.get(result.account).devices;
            newDevice = !devices.isEmpty() && devices.add(deviceId);
            devices.add(deviceId);
        }
        if (newDevice && AuthService.getInstance().isLogin() && AuthService.getInstance().getOpenId() == result.openId) {
            NewDeviceReminderModel reminder = new NewDeviceReminderModel();
            reminder.did = deviceId;
            NewDeviceLoginRemindManager.INSTANCE.receiveNewDeviceReminders(Collections.singletonList(reminder));
        }
        return result;
    }

    private LoginResultModel checkSignIn(FidoLoginModel request, String[] refusal) {
        String name = request == null ? null : request.account;
        Account account = name == null ? null : accounts.get(name);
        boolean created = false;
        boolean upstream = request != null && LoginFactor.smsUp.code().equals(request.factorCode);
        if (upstream && !upstreamSmsArrived(name, request.secret)) {
            refusal[0] = UPSTREAM_SMS_NOT_ARRIVED;
            return null;
        }
        if (account == null && request != null && request.register && name != null && !name.isEmpty()) {
            register(name, upstream ? null : request.secret);
            account = accounts.get(name);
            created = true;
        }
        if (account == null) {
            refusal[0] = NO_ACCOUNT;
            return null;
        }
        if (upstream) {
            // the code signs in once
            upstreamTokens.remove(request.secret);
            upstreamArrived.remove(request.secret);
        } else if (LoginFactor.sms.code().equals(request.factorCode)) {
            if (request.secret == null || !request.secret.equals(smsCodes.get(name))) {
                refusal[0] = WRONG_SECRET;
                return null;
            }
            smsCodes.remove(name);
        } else if (!created && (account.password == null || !account.password.equals(request.secret))) {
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

    /** Sends a new sign-in code by SMS to a known mobile account; false for any other. */
    public synchronized boolean sendSmsCode(String mobile) {
        if (!hasAccount(mobile) || mobile.contains("@")) {
            return false;
        }
        smsCodes.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
        return true;
    }

    /** The last sign-in code the server sent to the mobile by SMS (there is no phone network here); null if none. */
    public synchronized String smsSentTo(String mobile) {
        return smsCodes.get(mobile);
    }

    /** A device (its model, system and address) shows a sign-in code; returns the code. */
    public synchronized String createQrCode(String deviceModel, String systemVersion, String ip) {
        QrCodeLoginInfoModel info = new QrCodeLoginInfoModel();
        info.deviceModel = deviceModel;
        info.systemVersion = systemVersion;
        info.ip = ip;
        String code = UUID.randomUUID().toString();
        qrCodes.put(code, info);
        return code;
    }

    public synchronized QrCodeLoginInfoModel qrLoginInfo(String code) {
        return code == null ? null : qrCodes.get(code);
    }

    /** The user confirms a code's sign-in: null, or why it is refused. */
    public synchronized String confirmQrLogin(String code, long openId) {
        if (code == null || !qrCodes.containsKey(code)) {
            return NO_QR_CODE;
        }
        if (openId == 0) {
            return NOT_SIGNED_IN;
        }
        qrConfirmedBy.put(code, openId);
        return null;
    }

    /** Who confirmed the code's sign-in; 0 while nobody did. */
    public synchronized long qrConfirmedBy(String code) {
        Long openId = qrConfirmedBy.get(code);
        return openId == null ? 0 : openId;
    }

    /** A token for the mobile to send by SMS: a new code and this server's number. */
    public synchronized UpstreamTokenObject createUpstreamToken(String mobile) {
        UpstreamTokenObject token = new UpstreamTokenObject();
        token.code = String.valueOf(100000 + random.nextInt(900000));
        token.upstreamPhoneNumber = upstreamNumber;
        token.yourPhoneNumber = mobile;
        upstreamTokens.put(token.code, token);
        return token;
    }

    /**
     * An SMS reaches a number. One with a token's code, sent to this server's number from the
     * token's mobile, marks the code as arrived and tells the app (as the server's push does);
     * returns whether it was taken.
     */
    public boolean receiveSms(String from, String to, String body) {
        synchronized (this) {
            UpstreamTokenObject token = body == null ? null : upstreamTokens.get(body.trim());
            if (token == null || !upstreamNumber.equals(to) || token.yourPhoneNumber == null
                    || !token.yourPhoneNumber.equals(from)) {
                return false;
            }
            upstreamArrived.put(token.code, Boolean.TRUE);
        }
        Context context = Doraemon.getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_key_upstream_sms_arrive"));
        }
        return true;
    }

    /** Whether the SMS with the code came from the mobile. */
    public synchronized boolean upstreamSmsArrived(String mobile, String code) {
        UpstreamTokenObject token = code == null ? null : upstreamTokens.get(code);
        return token != null && Boolean.TRUE.equals(upstreamArrived.get(code))
                && token.yourPhoneNumber != null && token.yourPhoneNumber.equals(mobile);
    }

    /** The user (by open id) turns sign-in by the device's biometrics on with its token, or off. */
    public synchronized String switchBiometrics(long openId, String token, boolean enable) {
        if (openId == 0) {
            return NOT_SIGNED_IN;
        }
        if (!enable) {
            biometricTokens.remove(openId);
        } else if (token == null || token.isEmpty()) {
            return WRONG_SECRET;
        } else {
            biometricTokens.put(openId, token);
        }
        return null;
    }

    public synchronized boolean hasBiometricToken(long openId) {
        return biometricTokens.containsKey(openId);
    }

    /** Whether the password is the user's (by open id); null when the user has none. */
    public synchronized Boolean checkPassword(long openId, String password) {
        for (Account account : accounts.values()) {
            if (account.openId == openId) {
                return account.password == null ? null : account.password.equals(password);
            }
        }
        return null;
    }

    /** The signed-in user (by open id) sets a new password. */
    public synchronized String changePassword(long openId, String password) {
        if (openId == 0) {
            return NOT_SIGNED_IN;
        }
        for (Account account : accounts.values()) {
            if (account.openId == openId) {
                account.password = password;
                return null;
            }
        }
        return NO_ACCOUNT;
    }
}
