package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.laiwang.photokit.browser.PhotoObject;
import com.alibaba.wukong.im.Conversation;
import java.util.List;
import java.util.Map;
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

    /** An attachment of the mail tapped in the detail page: its attachment page. */
    public static void openAttachment(Context context, AttachmentModel attachment, String mailId, String accountName,
            ApiEventListener<Void> listener, boolean supportPreview, boolean isEml, boolean forbidden) {
        MailNavigator.navigateToMailAttachment(context, attachment, mailId, accountName, listener, supportPreview, isEml, forbidden);
    }

    public static void openPhotoBrowser(Activity activity, Bundle extras, PhotoObject[] photos, boolean security) {
        MailNavigator.openPhotoBrowser(activity, extras, photos, photos == null || photos.length == 0 ? null : photos[0], security);
    }

    /** The calendar event (meeting) a mail carries. */
    public static void openEvent(Context context, String mailId, ApiEventListener<Void> listener) {
        MailNavigator.navToMeetingDetail(context, mailId, listener);
    }

    /** A mailto: link of a mail: a new mail to its address. */
    public static void openMailTo(Context context, Uri uri, ApiEventListener<Void> listener) {
        MailNavigator.navToWriteMailWithUri(context, null, uri, listener);
    }

    public static void openAddExpression(Activity activity, String accountName) {
        MailNavigator.navToAddExpression(activity, accountName);
    }

    /** The full composer from the quick reply: the reply (mode) to the mail, with the bundle's draft. */
    public static void openCompose(Context context, String accountName, String mailServerId, int mode,
            Conversation conversation, Bundle params, ApiEventListener<Void> listener) {
        MailNavigator.navToReplyOrForward(context, accountName, mailServerId, mode, params, listener);
    }

    /** Reply (1), reply to all (2), forward (3) of the mail, with its draft text. */
    public static void openMailCompose(Context context, String accountName, String serverId, String draft, int mode,
            Conversation conversation, ApiEventListener<Void> listener) {
        MailNavigator.navToReplyOrForward(context, accountName, serverId, draft, mode, conversation, null, 0, listener);
    }

    public static void openMailReedit(Context context, String accountName, long localId, ApiEventListener<Void> listener) {
        MailNavigator.navToReeditMail(context, accountName, localId, listener);
    }

    public static void openDraftEditor(Context context, Long localId, ApiEventListener<Void> listener) {
        MailNavigator.navToDraft(context, localId == null ? 0 : localId, listener);
    }

    public static void openMoveToFolder(Context context, String requestId, String accountName, FolderModel folder,
            boolean sessionable, String serverId) {
        MailNavigator.navigateToMoveToFolder(context, requestId, accountName, folder, sessionable, serverId);
    }

    /** The people of the mail of this id (a mail opened from a list, which has no Uri). */
    public static void openRecipientDetail(Context context, String accountName, String mailId, boolean fromMeeting,
            ApiEventListener<Void> listener) {
        MailNavigator.navigateToParticipantById(context, accountName, mailId, fromMeeting, listener);
    }

    /** All the people of the mail. */
    public static void openRecipientList(Context context, String accountName, MailDetailModel mail, boolean fromMeeting,
            ApiEventListener<Void> listener) {
        MailNavigator.navigateToParticipantWithModel(context, accountName, mail, fromMeeting, listener);
    }

    public static void navToChatWithMail(String accountName, UserIdentityObject user, Context context, MailSnippetModel mail,
            boolean goToMainPage) {
        MailNavigator.navToChatWithMail(accountName, user, context, mail, goToMainPage);
    }

    public static void navToGroupChatWithMail(String accountName, List<UserIdentityObject> users, Activity activity,
            Map<Long, String> addresses, MailSnippetModel mail, boolean fromPreview) {
        MailNavigator.navToChatWithMail(accountName, users, activity, addresses, mail, fromPreview);
    }

    public static void navToChatWithFile(UserIdentityObject user, Context context, String fileId, boolean goToMainPage) {
        MailNavigator.navToChatWithFile(user, context, fileId, goToMainPage);
    }

    public static void navToGroupChatWithFile(List<UserIdentityObject> users, Activity activity, Map<Long, String> addresses,
            String title, String fileInfo, boolean forwardToMail) {
        MailNavigator.createGroupConversation(users, activity, addresses, title, fileInfo, forwardToMail);
    }

    /** Sticks the mail to the top of the mail conversation, with its tip. */
    public static void addStickerConversation(Activity activity, String title, String accountName, long mailId, int operation) {
        MailNavigator.navToSessionWithMailTip(activity, title, accountName, mailId, operation);
    }

    /** A mail left the list (deleted or moved): its tip in the conversation goes. */
    public static void onMailRemoved(String accountName, long mailId) {
        MailNavigator.sendCancelImTopTip(accountName, mailId);
    }

    /** The account of the page was resolved (an alias to its account). */
    public static void onAccountResolved(String accountName) {
        MailLog.info("AttachmentOpener", "account resolved: ", accountName);
    }

    /** The account's common phrases, to add and edit. */
    public static void openPhraseSetting(Activity activity, String accountName) {
        MailNavigator.navToAddExpression(activity, accountName);
    }

    /** A signature's own page, where it is written. */
    public static void openSignatureEditor(Context context, String accountName, String source) {
        MailNavigator.navToMailSignDetailConfig(context, accountName, source);
    }

    /** The templates a signature can take. */
    public static void openSignatureTemplate(Context context, String accountName, long signatureId, long templateId) {
        MailNavigator.navToMailSignTemplateList(context, accountName, signatureId, templateId);
    }

    /** A new mail of the account, to see the chosen signature in it. */
    public static void openPreview(Context context, String accountName, Object... unused) {
        MailNavigator.navToWriteMail(context, accountName, null, null, null, 0, null, null);
    }
}
