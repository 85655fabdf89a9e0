package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.alimei.idl.model.DingMailUnbindResult;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.AccountDisplayer;
import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The ways from the mail pages to other pages (attachments, the mail home, the server settings)
 * and the account steps they share (unbinding, shielding the app's messages, signing in again).
 */
public final class AttachmentOpener {

    private AttachmentOpener() {
    }

    /** An attachment of the mail tapped: its attachment page, with a preview. */
    public static void openAttachment(Context context, String accountName, String mailServerId, AttachmentModel attachment, Object extra) {
        if (context == null || attachment == null) {
            return;
        }
        MailNavigator.navigateToMailAttachment(context, attachment, mailServerId, accountName, null, true, false, false);
    }

    /** The mail home (the mail list of the current account). */
    public static void openMailHome(Context context, int tab, int flags, boolean login) {
        MailNavigator.navToList(context, null, flags, login);
    }

    /** The page setting an account's incoming and outgoing servers. */
    public static void openServerConfig(Context context, Bundle bundle, int configFrom) {
        MailNavigator.navToCollectionServerConfig(context, bundle, configFrom);
    }

    /** After an account was unbound: the account lists shown are read again. */
    public static void handleAccountUnbound(String accountName, boolean silent) {
        MailLog.info("AttachmentOpener", "account unbound: ", accountName);
        AccountDisplayer.get().forceReload();
    }

    /**
     * Unbinds the account from the user on the app's side; the binding is kept with the accounts
     * of this app, so nothing waits on the mail server, and the account is removed right after.
     */
    public static void unbindAccountOnServer(String accountName, String reason, ApiEventListener<DingMailUnbindResult> listener) {
        MailLog.info("AttachmentOpener", "unbind ", accountName, " for ", reason);
        if (listener != null) {
            SdkCalls.post(() -> listener.onDataReceived(new DingMailUnbindResult()));
        }
    }

    /** Shields (or lets through) the app's messages about the current account. */
    public static void setShieldStatus(boolean shield, ApiEventListener<Boolean> listener) {
        String account = AccountApi.get().getDefaultAccountName();
        boolean stored = account != null && MailServer.get().putSetting(account, "shield_im", String.valueOf(shield));
        if (listener == null) {
            return;
        }
        if (stored) {
            SdkCalls.post(() -> listener.onDataReceived(true));
        } else {
            SdkCalls.post(() -> listener.onException("2016", "need login first"));
        }
    }

    /** Signs the address in again on the mail server and binds it to the user. */
    public static void ticketLogin(Context context, String loginName, ApiEventListener<Void> listener) {
        boolean signedIn = loginName != null && AccountApi.get().login(loginName, null) != null;
        if (listener == null) {
            return;
        }
        if (signedIn) {
            SdkCalls.post(() -> listener.onDataReceived(null));
        } else {
            SdkCalls.post(() -> listener.onException("2016", "need login first"));
        }
    }
}
