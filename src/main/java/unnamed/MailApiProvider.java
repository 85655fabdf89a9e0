package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.alimei.contact.displayer.AbsContactDisplayer;
import com.alibaba.alimei.framework.datasource.FrameworkDatasourceCenter;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.AccountDisplayer;
import com.alibaba.alimei.sdk.api.AttachmentApi;
import com.alibaba.alimei.sdk.api.FolderApi;
import com.alibaba.alimei.sdk.api.MailAdditionalApi;
import com.alibaba.alimei.sdk.api.MailApi;
import com.alibaba.alimei.sdk.api.SettingApi;
import com.alibaba.alimei.sdk.displayer.AbsMailProxyDisplayer;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailGroupModel;

import java.util.ArrayList;

/**
 * Hands out the mail SDK's services of an account: mails, folders, settings, attachments, and
 * the displayers that show them.
 */
public final class MailApiProvider {

    /** The account type of an ordinary (personal) mail account. */
    public static final int ACCOUNT_TYPE_PERSONAL = 1;

    private static final MailApiProvider INSTANCE = new MailApiProvider();

    private MailApiProvider() {
    }

    public static MailApiProvider getInstance() {
        return INSTANCE;
    }

    private static boolean isBound(String accountName) {
        long uid = AppContextHolder2.getInstance().getUserContext().getCurrentUid();
        return !TextUtils.isEmpty(accountName) && AccountApi.get().getCMailAccountByAccountName(uid, accountName) != null;
    }

    /** The mails of the account. */
    public static MailApi getMailApi(String accountName) {
        return new MailApi(accountName);
    }

    public static MailApi forAccount(String accountName) {
        return getMailApi(accountName);
    }

    /** The mails of the account, or null when the account is not signed in. */
    public static MailApi findMailApi(String accountName) {
        return isBound(accountName) ? getMailApi(accountName) : null;
    }

    public static MailAdditionalApi getMailAdditionalApi(String accountName) {
        return new MailAdditionalApi(accountName);
    }

    public static MailAdditionalApi getReadStatusApi(String accountName) {
        return getMailAdditionalApi(accountName);
    }

    public static FolderApi getFolderApi(String accountName) {
        return new FolderApi(accountName);
    }

    public static SettingApi getSettingApi(String accountName) {
        return new SettingApi(accountName);
    }

    public static AttachmentApi getAttachmentApi(String accountName) {
        return new AttachmentApi(accountName);
    }

    public static AccountApi getAccountApi() {
        return AccountApi.get();
    }

    /** The data of the accounts kept on the device. */
    public static AttachmentApi getAccountDataApi() {
        return new AttachmentApi(null);
    }

    public static EventCenter2 getEventCenter() {
        return EventCenter2.getInstance();
    }

    public static EventCenter2 getEventApi() {
        return EventCenter2.getInstance();
    }

    public static AccountDisplayer getAccountDisplayer(String accountName) {
        return AccountDisplayer.forAccount(accountName);
    }

    public static AbsContactDisplayer getContactDisplayer(String accountName) {
        return AbsContactDisplayer.forAccount(accountName);
    }

    /** The displayer of the account's mails. */
    public static AbsMailProxyDisplayer getMailDisplayer(String accountName) {
        return AbsMailProxyDisplayer.forAccount(accountName);
    }

    public static Context getContext() {
        return AppContextHolder2.getInstance().getContext();
    }

    /** Whether the account cannot be used: no name, or not signed in. */
    public static boolean isUnavailable(String accountName) {
        return !isBound(accountName);
    }

    public static boolean isAccountInvalid(String accountName) {
        return !isBound(accountName);
    }

    /**
     * Asks for the summaries of a folder's mails to be shown again: the lists of the account
     * re-read them.
     */
    public static void loadMailSummary(String accountName, long accountId, String uid, long folderId) {
        FrameworkDatasourceCenter.getInstance().postContentChanged(MailGroupModel.class, new MailGroupModel(MailApi.CHANGE_SYNC, new ArrayList<>()));
    }

    /** Where the attachment lies once downloaded (null when it is not). */
    public static String getAttachmentPath(String accountName, AttachmentModel attachment) {
        return new AttachmentApi(accountName).getDownloadedPath(attachment);
    }

    /** Downloads the attachment; a "basic_AttachmentDownload" event tells when it is done. */
    public static void downloadAttachment(String accountName, AttachmentModel attachment) {
        new AttachmentApi(accountName).download(attachment);
    }

    /** The account type: every account of this build is an ordinary one. */
    public int getAccountType(String accountId) {
        return ACCOUNT_TYPE_PERSONAL;
    }
}
