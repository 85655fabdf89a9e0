package unnamed;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.collection.LongSparseArray;

import com.alibaba.aether.api.Aether;
import com.alibaba.alimei.mail.account.MultiMailManager;
import com.alibaba.alimei.mail.utils.MailConvertUtils;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.laiwang.photokit.browser.PhotoObject;
import com.alibaba.wukong.im.Conversation;
import java.util.ArrayList;
import java.util.List;

public class MailNavigator {
    /**
     * Shared, mutable process-wide state; the capacity of 1 is only a starting size.
     */
    public static final LongSparseArray<String> accountNamesById = new LongSparseArray<>(1);
    /**
     * Stays null until assigned elsewhere, so getCurrentSession() can return null.
     */
    public static MailContext.Session currentSession = null;
    /**
     * Stays null until assigned elsewhere, so getCurrentFolder() can return null.
     */
    public static FolderModel currentFolder = null;
    public static boolean debugEnabled = false;
    public static int retryCount = 3;
    public static int failureCount = 0;
    public static boolean enabled = false;

    public static void sendAttachment(Context context, AttachmentModel attachment, String mailId, String parentCid, ApiEventListener<Void> listener) {
        // The third String is passed through in the subject slot, with the flags fixed at true and
        // false.
        sendAttachmentWithOptions(context, attachment, mailId, parentCid, listener, true, false);
    }

    public static void forwardAttachment(Context context, AttachmentModel attachment, String mailId, String subject, ApiEventListener<Void> listener, boolean messageTypePage) {
        // Same two fixed flags as sendAttachment, but the caller's messageTypePage is passed as
        // the last argument.
        navigateToMailAttachment(context, attachment, mailId, subject, listener, true, false, messageTypePage);
    }

    public static void sendAttachmentWithOptions(Context context, AttachmentModel attachment, String mailId, String subject, ApiEventListener<Void> listener, boolean messageTypePage, boolean sessionId) {
        // Always passes false as the last argument.
        navigateToMailAttachment(context, attachment, mailId, subject, listener, messageTypePage, sessionId, false);
    }

    public static void setMailFlag(boolean b) {
        setTryingNavToList(b);
    }

    public static boolean checkMail(ComposeParams composeParams) {
        return isFloatStyle(composeParams);
    }

    public static void replyConversation(Context context, Conversation conversation, String path, MailDo mailDo, int select, ApiEventListener<Void> listener) {
        navigateToMailDetailWithoutLogin(context, conversation, path, mailDo, select, listener);
    }

    public static void forwardMail(Context context, MailDo mailDo, Conversation conversation, String subject, int select, ApiEventListener<Void> listener) {
        forwardMailInternal(context, mailDo, conversation, subject, select, listener);
    }

    public static void fetchMailBatch(List<String> ids, int count, MailDo mailDo, ApiEventListener<String> listener) {
        queryMailDetailAcrossAccounts(ids, count, mailDo, listener);
    }

    public static void deleteMail(String message) {
        showToast(message);
    }

    public static void openMailDetail(Activity activity, String accountName, MailDetailModel mail, String messageId, String itemId, ApiEventListener<Void> listener) {
        postNavigation(activity, accountName, mail, messageId, itemId, listener);
    }

    public static void saveDraft(Context context, String messageId, String content, String subject, ApiEventListener<Void> listener) {
        openAttachment(context, messageId, content, subject, listener);
    }

    public static void sendMailWithBundle(Context context, String to, String path, ComposeParams composeParams, Bundle bundle, int requestCode, String flags, ApiEventListener<Void> listener) {
        navToWriteMail2(context, to, path, composeParams, bundle, requestCode, flags, listener);
    }

    public static void markAsRead(Context context, String accountName, long mid, ApiEventListener<Void> listener) {
        openMailDetailById(context, accountName, mid, listener);
    }

    public static void moveMail(Context context, String folderId, String mid, ApiEventListener<Void> listener) {
        navToMailDetailLazy(context, folderId, mid, listener);
    }

    public static void archiveMail(Context context, String mid, String from, ApiEventListener<Void> listener) {
        openMailDetailInner(context, mid, from, listener);
    }

    public static void starMail(Context context, String folderId, String mid, ApiEventListener<Void> listener) {
        navToMailDetail(context, folderId, mid, listener);
    }

    public static void trashMail(Context context, String mid, String accountName, ApiEventListener<Void> listener) {
        navToMailDetailV2(context, mid, accountName, listener);
    }

    public static void showPhotos(Activity activity, Bundle bundle, PhotoObject[] photos) {
        showPhotoBrowser(activity, bundle, photos, false);
    }

    public static void replyMail(Context context, MailDo mailDo, Conversation conversation, String subject, int select, ApiEventListener<Void> listener) {
        replyMailInternal(context, mailDo, conversation, subject, select, listener);
    }

    public static void showPhotoBrowser(
            Activity activity,
            Bundle categoryIds,
            PhotoObject[] photoList,
            boolean sessionId) {

        // Always passes null as the fourth argument.
        openPhotoBrowser(activity, categoryIds, photoList, null, sessionId);
    }

    // Converts the snippets to MailDo objects off the main thread and hands the result to the listener.
    public static void convertSnippets(final List<MailSnippetModel> snippets, final ApiEventListener<List<MailDo>> listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<MailDo> mails = new ArrayList<>();
                // A null or empty list still reaches the listener, as an empty list, so callers
                // always get a callback when one is given.
                if (snippets != null && snippets.size() > 0) {
                    for (MailSnippetModel model : snippets) {
                        // Null entries are skipped, so the result can be shorter than the input;
                        // the remaining items keep their order.
                        if (model != null) {
                            // The current account name is read separately for each item when the
                            // task runs, not when the call is made, so every item is tagged with
                            // whichever account is current at that moment.
                            mails.add(MailConvertUtils.toMailDo(model, MailAccountProvider.getAccountApi().getCurrentAccountName()));
                        }
                    }
                }
                // The listener is optional and is called on the pool thread, not the caller's
                // thread.
                if (listener != null) {
                    listener.onDataReceived(mails);
                }
            }
        };
        // Returns right away; the conversion and the callback happen later.
        Aether.getThreadPool().start(runnable);
    }

    public static void sendMail(Context context, String from, String subject, int select, Conversation conversation, ApiEventListener<Void> listener) {
        // The unused slots get null, null and 0.
        navToReplyOrForward(context, from, subject, null, select, conversation, null, 0, listener);
    }

    public static ApiEventListener<Void> getDefaultListener() {
        // Every caller receives the same shared instance.
        return commonListener;
    }

    public static void clearMails(Context context, ApiEventListener<Void> listener) {
        navToMainMail(context, listener);
    }

    public static MailContext.Session getCurrentSession() {
        return currentSession;
    }

    public static FolderModel getCurrentFolder() {
        return currentFolder;
    }

    public static void updateFlag(Context context, String storage, boolean value) {
        navToList(context, storage, 0, value);
    }

    public static void resetMailManager(Context context) {
        // With a null context nothing is reset; the context is otherwise unused.
        if (context == null) return;

        MultiMailManager.getInstance().reset();
    }

    public static void openComposer(Context context, ComposeParams composeParams, ApiEventListener<Void> listener) {
        // Uses a fixed intent action, with null, 0 and null for the other slots.
        navToWriteMail(context, "com.alibaba.alimei.intent.action.standard.MAIL", null, composeParams, null, 0, null, listener);
    }
}
