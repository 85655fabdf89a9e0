package com.alibaba.alimei.mail.utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.idl.model.CMailLoginTypeEnum;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.AccountDisplayer;
import com.alibaba.alimei.sdk.api.MailApi;
import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.android.dingtalkbase.models.dos.FloatDialogDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.laiwang.photokit.browser.PhotoObject;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.AppContextHolder2;
import unnamed.CurrentUserResolver;
import unnamed.SendMailParams;

/**
 * Facts about the user's mail accounts (signed in, current, of this app's mail service) and the
 * addresses of a mail (its participants, who a reply goes to), with the texts built from them.
 */
public final class AccountNameUtils {

    private AccountNameUtils() {
    }

    private static CMailAccountModel account(String accountName) {
        return TextUtils.isEmpty(accountName) ? null
                : AccountApi.get().getCMailAccountByAccountName(CurrentUserResolver.getCurrentUid(), accountName);
    }

    // accounts

    public static boolean isEmpty(String accountName) {
        return TextUtils.isEmpty(accountName);
    }

    public static boolean isValidEmail(String address) {
        return !TextUtils.isEmpty(address) && android.util.Patterns.EMAIL_ADDRESS.matcher(address.trim()).matches();
    }

    public static boolean isValidAccountName(String accountName) {
        return isValidEmail(accountName);
    }

    /** The account is bound to the user. */
    public static boolean hasAccount(String accountName) {
        return account(accountName) != null;
    }

    /** The account is bound to the user and its mailbox is on the server. */
    public static boolean isLoggedIn(String accountName) {
        return hasAccount(accountName) && MailServer.get().hasMailbox(accountName);
    }

    public static boolean isLoginAccount(String accountName) {
        return isLoggedIn(accountName);
    }

    public static boolean isAccountLoggedIn(String accountName) {
        return isLoggedIn(accountName);
    }

    public static boolean isAccountAvailable(String accountName) {
        return isLoggedIn(accountName);
    }

    /** The account is the user's current (default) one. */
    public static boolean isCurrentAccount(String accountName) {
        String current = AccountApi.get().getDefaultAccountName();
        return current != null && current.equalsIgnoreCase(accountName);
    }

    /** The keyword names one of the user's accounts (whose files are on this device). */
    public static boolean isLocalAccount(String keyword) {
        return hasAccount(keyword);
    }

    /** A signed-in account of this app's mail service (not a third party's). */
    public static boolean isAlimeiAccount(String accountName) {
        CMailAccountModel model = account(accountName);
        return model != null && model.loginType != CMailLoginTypeEnum.THIRD_PARTY_MAIL_LOGIN;
    }

    public static boolean isAlimailAccount(String accountName) {
        return isAlimeiAccount(accountName);
    }

    public static boolean isFullFeatureAccount(String accountName) {
        return isAlimeiAccount(accountName);
    }

    public static boolean isAlimeiFeatureEnabled(String accountName) {
        return isAlimeiAccount(accountName);
    }

    public static boolean isFollowSupported(String accountName) {
        return isAlimeiAccount(accountName);
    }

    public static boolean isReadStatusSupported(String accountName) {
        return isAlimeiAccount(accountName);
    }

    public static boolean supportsSenderAlias(String accountName) {
        return isAlimeiAccount(accountName);
    }

    /** A mail of the service's accounts can open by its id alone. */
    public static boolean shouldOpenDetail(String accountName) {
        return isAlimeiAccount(accountName);
    }

    /** The server works out the recipients of a reply to all for the service's accounts. */
    public static boolean needQueryReplyAllRecipients(String accountName) {
        return isAlimeiAccount(accountName);
    }

    /** The accounts' data are on this device already, so nothing loads in the background. */
    public static boolean requiresBackgroundLoad(String accountName) {
        return false;
    }

    /** Tells the account lists that the accounts changed. */
    public static void notifyAccountsChanged() {
        AccountDisplayer.get().forceReload();
    }

    /** The addresses the account sends as (its aliases); the account itself is not among them. */
    public static void getAliasMails(String accountName, SDKListener<List<String>> listener) {
        SdkCalls.success(listener, new ArrayList<>(AccountDisplayer.forAccount(accountName).getAliasSet()));
    }

    public static void queryAliasAddresses(String accountName, SDKListener<List<String>> listener) {
        getAliasMails(accountName, listener);
    }

    /** The addresses the account can send from: itself first, then its aliases (when asked for). */
    public static void querySenderMails(String accountName, boolean withAliases, SDKListener<List<String>> listener) {
        List<String> senders = new ArrayList<>();
        senders.add(accountName);
        if (withAliases) {
            senders.addAll(AccountDisplayer.forAccount(accountName).getAliasSet());
        }
        SdkCalls.success(listener, senders);
    }

    /** Shows, once, the tip that mails can be stuck to the top of the list. */
    public static void checkShowStickTopTips(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("mail_tips", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("stick_top_shown", false)) {
            prefs.edit().putBoolean("stick_top_shown", true).apply();
            unnamed.ToastUtils.showToast(com.alibaba.android.rimet.R.string.dt_cmail_stick_top_tips);
        }
    }

    // addresses of a mail

    private static void add(Collection<String> target, AddressModel address) {
        if (address != null && !TextUtils.isEmpty(address.address)) {
            target.add(address.address.trim().toLowerCase(Locale.ROOT));
        }
    }

    private static void addAll(Collection<String> target, List<AddressModel> list) {
        if (list != null) {
            for (AddressModel address : list) {
                add(target, address);
            }
        }
    }

    /** Every address of the mail: sender, to, cc, bcc (lower case, each once). */
    public static List<String> getAllAddresses(MailDetailModel mail) {
        Set<String> set = new LinkedHashSet<>();
        if (mail != null) {
            add(set, mail.from);
            addAll(set, mail.to);
            addAll(set, mail.cc);
            addAll(set, mail.bcc);
        }
        return new ArrayList<>(set);
    }

    /** The participants of the mail: its recipients (to, cc, bcc) and its sender. */
    public static List<String> getParticipantAddresses(MailDetailModel mail) {
        Set<String> set = new LinkedHashSet<>();
        if (mail != null) {
            addAll(set, mail.to);
            addAll(set, mail.cc);
            addAll(set, mail.bcc);
            add(set, mail.from);
        }
        return new ArrayList<>(set);
    }

    /** The addresses without those of the set (the user's own), nulls and repeats. */
    public static List<AddressModel> filterAddresses(List<? extends AddressModel> list, Set<String> own) {
        List<AddressModel> result = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        if (own != null) {
            for (String address : own) {
                if (address != null) {
                    seen.add(address.toLowerCase(Locale.ROOT));
                }
            }
        }
        if (list != null) {
            for (AddressModel address : list) {
                if (address != null && !TextUtils.isEmpty(address.address) && seen.add(address.address.toLowerCase(Locale.ROOT))) {
                    result.add(address);
                }
            }
        }
        return result;
    }

    /** A reply goes to the sender. */
    public static List<AddressModel> getReplyToAddresses(MailDetailModel mail) {
        List<AddressModel> list = new ArrayList<>();
        if (mail != null && mail.replyTo != null && !mail.replyTo.isEmpty()) {
            list.addAll(mail.replyTo);
        } else if (mail != null && mail.from != null) {
            list.add(mail.from);
        }
        return list;
    }

    /** Replying to all reaches someone besides the user and the sender. */
    public static boolean canReplyAll(String accountName, Set<String> own, MailDetailModel mail) {
        if (mail == null) {
            return false;
        }
        List<AddressModel> others = new ArrayList<>();
        if (mail.to != null) {
            others.addAll(mail.to);
        }
        if (mail.cc != null) {
            others.addAll(mail.cc);
        }
        Set<String> excluded = new LinkedHashSet<>();
        if (own != null) {
            excluded.addAll(own);
        }
        if (accountName != null) {
            excluded.add(accountName);
        }
        if (mail.from != null && mail.from.address != null) {
            excluded.add(mail.from.address);
        }
        return !filterAddresses(others, excluded).isEmpty();
    }

    private static String names(List<AddressModel> list) {
        StringBuilder sb = new StringBuilder();
        for (AddressModel address : list) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(address.getName());
        }
        return sb.toString();
    }

    /** The names a reply to all reaches: the sender and the other recipients. */
    public static String getReplyAllDesc(Context context, String accountName, Set<String> own, MailDetailModel mail) {
        if (mail == null) {
            return "";
        }
        List<AddressModel> list = new ArrayList<>();
        if (mail.from != null) {
            list.add(mail.from);
        }
        if (mail.to != null) {
            list.addAll(mail.to);
        }
        if (mail.cc != null) {
            list.addAll(mail.cc);
        }
        Set<String> excluded = new LinkedHashSet<>();
        if (own != null) {
            excluded.addAll(own);
        }
        if (accountName != null) {
            excluded.add(accountName);
        }
        return names(filterAddresses(list, excluded));
    }

    /** The name a reply reaches: the sender's. */
    public static String getFromAlias(MailDetailModel mail, String accountName, Set<String> own) {
        return mail == null || mail.from == null ? "" : mail.from.getName();
    }

    /** The names of the mail's recipients (to, then cc). */
    public static String formatReceivers(MailDetailModel mail) {
        List<AddressModel> list = new ArrayList<>();
        if (mail != null && mail.to != null) {
            list.addAll(mail.to);
        }
        if (mail != null && mail.cc != null) {
            list.addAll(mail.cc);
        }
        return names(list);
    }

    /** The subject of a reply (type 1, "Re: ") or forward (type 2, "Fw: "), not prefixed twice. */
    public static String buildSubject(String subject, int type) {
        String base = subject == null ? "" : subject;
        String prefix = type == 1 ? "Re: " : type == 2 ? "Fw: " : "";
        if (prefix.isEmpty() || base.regionMatches(true, 0, prefix, 0, prefix.length())) {
            return base;
        }
        return prefix + base;
    }

    /** The original mail quoted under a reply: its sender, date, subject and body. */
    public static String getOriginalMailContent(Context context, MailDetailModel mail) {
        if (mail == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("<br><br><div class=\"original_mail\">------------------<br>");
        if (mail.from != null) {
            sb.append("From: ").append(Html.escapeHtml(mail.from.getName())).append(" &lt;").append(Html.escapeHtml(String.valueOf(mail.from.address))).append("&gt;<br>");
        }
        sb.append("Date: ").append(unnamed.DateFormatUtils.formatTime(mail.timeStamp)).append("<br>");
        sb.append("Subject: ").append(Html.escapeHtml(mail.subject == null ? "" : mail.subject)).append("<br><br>");
        sb.append(mail.htmlContent != null ? mail.htmlContent : Html.escapeHtml(mail.textContent == null ? "" : mail.textContent));
        return sb.append("</div>").toString();
    }

    // bodies and attachments

    /** The body with each inline picture's "cid:" reference pointing at the picture's content. */
    public static String fillInlineAttachments(String body, List<AttachmentModel> attachments) {
        if (body == null || attachments == null) {
            return body;
        }
        String result = body;
        for (AttachmentModel attachment : attachments) {
            if (attachment != null && !TextUtils.isEmpty(attachment.contentId) && !TextUtils.isEmpty(attachment.contentUri)) {
                result = result.replace("cid:" + attachment.contentId, attachment.contentUri);
            }
        }
        return result;
    }

    /** The body with the picture's content URI replaced by its "cid:" reference (for sending). */
    public static String formatMailBodyToContentId(String html, String contentId, String contentUri) {
        if (html == null || TextUtils.isEmpty(contentId) || TextUtils.isEmpty(contentUri)) {
            return html;
        }
        return html.replace(contentUri, "cid:" + contentId);
    }

    /** A signature's HTML: its text, then its pictures. */
    public static String buildSignatureContent(String signature, List<String> resources) {
        StringBuilder sb = new StringBuilder(signature == null ? "" : signature);
        if (resources != null) {
            for (String url : resources) {
                sb.append("<br><img src=\"").append(Html.escapeHtml(url)).append("\">");
            }
        }
        return sb.toString();
    }

    /** Sets a web view up for showing a mail's HTML: no scripts, pictures loaded, fitting the width. */
    public static void configureWebView(com.alibaba.alimei.cmail.widget.webview.APWebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getWebView().getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /** A picture attachment as the photo browser shows it: its content and name. */
    public static PhotoObject toPhotoObject(String accountName, AttachmentModel attachment, String name, Object tag) {
        PhotoObject photo = new PhotoObject();
        photo.id = attachment == null ? 0 : attachment.id;
        photo.picSize = attachment == null ? 0 : attachment.size;
        photo.extension = new HashMap<>();
        if (attachment != null) {
            photo.extension.put("url", attachment.contentUri);
            photo.extension.put("name", name == null ? attachment.name : name);
        }
        return photo;
    }

    /** Where an attachment saves: its content (null when it has none). */
    public static String getSaveUrl(String accountName, AttachmentModel attachment, String name, boolean toSpace, Object tag) {
        return attachment == null ? null : attachment.contentUri;
    }

    /** The float dialog that posts a mail into a conversation; its message is set once made. */
    public static FloatDialogDo createFloatDialog(Object sendMsgObject, MailSnippetModel mail) {
        return new FloatDialogDo();
    }

    // chats and mail

    /** Where the mail came from in a conversation, as its tag "chat:<conversationId>:<messageId>" tells (null when none). */
    public static DetailViewHelper parseChatInfo(List<String> tags) {
        if (tags == null) {
            return null;
        }
        for (String tag : tags) {
            if (tag != null && tag.startsWith("chat:")) {
                String[] parts = tag.split(":", 3);
                if (parts.length == 3 && !parts[1].isEmpty()) {
                    return new DetailViewHelper(parts[1], parts[2]);
                }
            }
        }
        return null;
    }

    /** The conversation and message a mail came from. */
    public static final class DetailViewHelper {
        public final String conversationId;
        public final String messageId;

        public DetailViewHelper(String conversationId, String messageId) {
            this.conversationId = conversationId;
            this.messageId = messageId;
        }
    }

    /** The mail addresses of the receivers found for a conversation. */
    public static List<String> toEmails(List<com.alibaba.alimei.idl.model.ReceiverModel> receivers) {
        List<String> emails = new ArrayList<>();
        if (receivers != null) {
            for (com.alibaba.alimei.idl.model.ReceiverModel receiver : receivers) {
                if (receiver != null && !TextUtils.isEmpty(receiver.email)) {
                    emails.add(receiver.email);
                }
            }
        }
        return emails;
    }

    /**
     * Sends the chat messages (their texts) by mail from the user's current account to the
     * addresses.
     */
    public static void forwardMessagesByMail(Context context, Conversation conversation, String subject, List<?> messages,
            List<String> emails, int mode, ApiEventListener<Void> listener) {
        String account = AccountApi.get().getDefaultAccountName();
        if (account == null || emails == null || emails.isEmpty()) {
            SdkCalls.post(() -> listener.onException("2016", account == null ? "need login first" : "no receiver"));
            return;
        }
        StringBuilder body = new StringBuilder();
        if (messages != null) {
            for (Object item : messages) {
                if (item instanceof Message) {
                    MessageContent content = ((Message) item).messageContent();
                    if (content instanceof MessageContent.TextContent) {
                        body.append("<p>").append(Html.escapeHtml(((MessageContent.TextContent) content).text())).append("</p>");
                    }
                }
            }
        }
        SendMailParams params = new SendMailParams();
        params.to = new ArrayList<>();
        for (String email : emails) {
            params.to.add(new AddressModel(null, email));
        }
        params.subject = subject;
        params.htmlContent = body.toString();
        new MailApi(account).sendMail(params);
        SdkCalls.post(() -> listener.onDataReceived(null));
    }
}
