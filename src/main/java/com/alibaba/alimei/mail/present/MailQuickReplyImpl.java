package com.alibaba.alimei.mail.present;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.DraftManager;
import unnamed.MailApiProvider;
import unnamed.SendMailParams;

/**
 * The quick reply to a mail: who it goes to (the sender, or everyone of the mail for a reply to
 * all), its draft kept while the window is closed, the common phrases, and the sending through
 * the mail SDK (the sent reply is kept in Sent). Modes: 1 reply, 2 reply to all, 3 forward.
 */
public class MailQuickReplyImpl {

    public static final int MODE_REPLY = 1;
    public static final int MODE_REPLY_ALL = 2;

    private final Context context;
    private MailQuickReplyUI ui;
    private DraftManager draftManager;
    private String accountName;
    private String mailServerId;
    private MailDetailModel mail;
    private int replyMode = MODE_REPLY;
    private boolean expressionUsed;

    public MailQuickReplyImpl(Context context) {
        this.context = context;
    }

    public void setQuickReplyUI(MailQuickReplyUI ui) {
        this.ui = ui;
    }

    public void setDraftManager(DraftManager draftManager) {
        this.draftManager = draftManager;
    }

    /** Starts a reply to the mail (read from the SDK when not handed over), with its saved draft. */
    public void createDraft(String mailServerId, MailDetailModel model, String accountName) {
        this.mailServerId = mailServerId;
        this.accountName = accountName;
        if (model != null) {
            onMailLoaded(model);
            return;
        }
        MailApiProvider.getMailApi(accountName).queryMailDetail(mailServerId, false, new SDKListener<MailDetailModel>() {
            @Override
            public void onSuccess(MailDetailModel result) {
                onMailLoaded(result);
            }

            @Override
            public void onException(AlimeiSdkException exception) {
                if (ui != null) {
                    ui.onErrorOccur(exception.getMessage());
                }
            }
        });
    }

    private void onMailLoaded(MailDetailModel model) {
        mail = model;
        if (ui == null) {
            return;
        }
        if (model == null) {
            ui.onErrorOccur("no mail " + mailServerId);
            return;
        }
        String draft = draftManager == null ? null : draftManager.getDraft(mailServerId);
        if (!TextUtils.isEmpty(draft)) {
            ui.onLoadMessage(draft);
        }
        ui.onLoadRecipient(isReplyAll() ? replyAllRecipientDesc() : replyRecipientDesc());
    }

    public int getReplyMode() {
        return replyMode;
    }

    public boolean isReplyAll() {
        return replyMode == MODE_REPLY_ALL;
    }

    public void changeReplyForwardMode(int mode) {
        replyMode = mode;
        if (ui != null) {
            ui.onReplyModeChanged(mode);
            if (mail != null) {
                ui.onLoadRecipient(isReplyAll() ? replyAllRecipientDesc() : replyRecipientDesc());
            }
        }
    }

    /** A reply to all reaches more people than a reply. */
    public boolean canReplyAll() {
        return replyAllTo().size() + replyAllCc().size() > replyTo().size();
    }

    public String replyRecipientDesc() {
        return describe(replyTo());
    }

    public String replyAllRecipientDesc() {
        List<AddressModel> all = new ArrayList<>(replyAllTo());
        all.addAll(replyAllCc());
        return describe(all);
    }

    private static String describe(List<AddressModel> addresses) {
        List<String> names = new ArrayList<>();
        for (AddressModel address : addresses) {
            names.add(TextUtils.isEmpty(address.alias) ? address.address : address.alias);
        }
        return TextUtils.join(", ", names);
    }

    /** The reply's receivers: the mail's reply-to addresses, else its sender. */
    private List<AddressModel> replyTo() {
        Map<String, AddressModel> result = new LinkedHashMap<>();
        if (mail != null) {
            if (mail.replyTo != null && !mail.replyTo.isEmpty()) {
                addAll(result, mail.replyTo, null);
            } else {
                add(result, mail.getFrom(), null);
            }
        }
        return new ArrayList<>(result.values());
    }

    /** A reply to all goes to the reply's receivers and the mail's to, without the account. */
    private List<AddressModel> replyAllTo() {
        Map<String, AddressModel> result = new LinkedHashMap<>();
        addAll(result, replyTo(), null);
        if (mail != null) {
            addAll(result, mail.to, accountName);
        }
        return new ArrayList<>(result.values());
    }

    /** ...and in copy to the mail's cc, without the account and those it already goes to. */
    private List<AddressModel> replyAllCc() {
        Map<String, AddressModel> to = new LinkedHashMap<>();
        addAll(to, replyAllTo(), null);
        Map<String, AddressModel> result = new LinkedHashMap<>();
        if (mail != null && mail.cc != null) {
            for (AddressModel address : mail.cc) {
                if (address != null && address.address != null && !to.containsKey(key(address))) {
                    add(result, address, accountName);
                }
            }
        }
        return new ArrayList<>(result.values());
    }

    private static String key(AddressModel address) {
        return address.address.toLowerCase(Locale.ROOT);
    }

    private static void addAll(Map<String, AddressModel> into, List<AddressModel> list, String skip) {
        if (list != null) {
            for (AddressModel address : list) {
                add(into, address, skip);
            }
        }
    }

    private static void add(Map<String, AddressModel> into, AddressModel address, String skip) {
        if (address != null && !TextUtils.isEmpty(address.address) && !address.address.equalsIgnoreCase(skip)) {
            into.put(key(address), address);
        }
    }

    /** A common phrase picked: it becomes the reply's text. */
    public void addExpression(int position) {
        List<String> expressions = draftManager == null ? new ArrayList<>() : draftManager.getExpressions();
        if (position < 0 || position >= expressions.size()) {
            return;
        }
        expressionUsed = true;
        if (ui != null) {
            ui.onLoadMessage(expressions.get(position));
        }
    }

    /** Whether a common phrase was used in this reply. */
    public boolean checkUseExpression() {
        return expressionUsed;
    }

    public void saveMessage(String message) {
        if (draftManager != null && mailServerId != null) {
            draftManager.putDraft(mailServerId, message);
        }
    }

    public void discardDraft() {
        if (draftManager != null && mailServerId != null) {
            draftManager.removeDraft(mailServerId);
        }
    }

    /** Sends the reply (the typed text as its body, with the attachments) and drops the draft. */
    public void send(String senderMail, String htmlContent, String textContent, ArrayList<AttachmentModel> attachments) {
        if (mail == null) {
            if (ui != null) {
                ui.onErrorOccur("no mail " + mailServerId);
            }
            return;
        }
        SendMailParams params = new SendMailParams();
        params.to = isReplyAll() ? replyAllTo() : replyTo();
        params.cc = isReplyAll() ? replyAllCc() : new ArrayList<>();
        params.bcc = new ArrayList<>();
        String subject = mail.subject == null ? "" : mail.subject;
        params.subject = subject.regionMatches(true, 0, "Re:", 0, 3) ? subject : "Re: " + subject;
        params.htmlContent = "<p>" + TextUtils.htmlEncode(htmlContent == null ? "" : htmlContent).replace("\n", "<br>") + "</p>";
        params.resAttachments = attachments;
        params.isReply = true;
        params.refServerMailId = mail.serverId != null ? mail.serverId : mailServerId;
        MailApiProvider.getMailApi(accountName).sendMail(params);
        discardDraft();
    }
}
