package unnamed;

import android.text.TextUtils;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.idl.model.CmailCloseOrgSignatureModel;
import com.alibaba.alimei.idl.model.CmailSubscribeInfo;
import com.alibaba.alimei.idl.model.CmailThirdAccountsSubscribeInfo;
import com.alibaba.alimei.idl.model.DingMailAccountModel;
import com.alibaba.alimei.idl.model.ForwardMailToImConvReqModel;
import com.alibaba.alimei.idl.model.ForwardMailToImConvRespModel;
import com.alibaba.alimei.idl.model.GetEmailsInfoV2Request;
import com.alibaba.alimei.idl.model.GetEmailsInfoV2Response;
import com.alibaba.alimei.idl.model.GetReceiversReqModel;
import com.alibaba.alimei.idl.model.GetReceiversReqSingleModel;
import com.alibaba.alimei.idl.model.GetReceiversResp;
import com.alibaba.alimei.idl.model.MailAdminOrgModel;
import com.alibaba.alimei.idl.model.MailTransferTodoReqModel;
import com.alibaba.alimei.idl.model.OrgEmailLoginMode;
import com.alibaba.alimei.idl.model.QuickReplyModel;
import com.alibaba.alimei.idl.model.ReceiverModel;
import com.alibaba.alimei.idl.model.SimpleUserMailLoginModeModel;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The services that join mail and the app's conversations, and the user's mail settings kept by
 * the server: forwarding a mail into conversations, the mail addresses of a conversation's
 * members, quick-reply phrases, organization signatures and push subscriptions. Answers come on
 * the main thread.
 */
public final class ImService {

    private static final ImService INSTANCE = new ImService();

    private ImService() {
    }

    public static ImService getInstance() {
        return INSTANCE;
    }

    public static ImService get() {
        return INSTANCE;
    }

    private static long uid() {
        return AppContextHolder2.getInstance().getUserContext().getCurrentUid();
    }

    private static <T> void answer(ApiEventListener<T> listener, T data) {
        if (listener != null) {
            SdkCalls.post(() -> listener.onDataReceived(data));
        }
    }

    private static void fail(ApiEventListener<?> listener, String code, String reason) {
        if (listener != null) {
            SdkCalls.post(() -> listener.onException(code, reason));
        }
    }

    /** The default mail account of a user (null when they have none). */
    private static String mailOf(long userId) {
        List<CMailAccountModel> accounts = AccountApi.get().getAccountModels(userId);
        return accounts.isEmpty() ? null : accounts.get(0).accountName;
    }

    // mail and conversations

    /**
     * Posts the mail (its subject) as a message into each conversation of the request, or into the
     * single chat with each user named.
     */
    public void forwardMailToImConv(ForwardMailToImConvReqModel request, ApiEventListener<ForwardMailToImConvRespModel> listener) {
        MailServer.Mail mail = request == null ? null : MailServer.get().mail(request.accountName, request.serverId);
        if (mail == null) {
            fail(listener, "404", "no such mail");
            return;
        }
        String text = mail.subject == null ? "" : mail.subject;
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        MessageBuilder builder = IMEngine.getIMService(MessageBuilder.class);
        // the targets not yet posted to; -1 once one failed and the listener has heard it
        int[] pending = {(request.conversationIds == null ? 0 : request.conversationIds.size())
                + (request.receiverUids == null ? 0 : request.receiverUids.size())};
        boolean none = pending[0] == 0;
        Callback<Conversation> send = new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation == null) {
                    onException("404", "no such conversation");
                    return;
                }
                builder.buildTextMessage(text).sendTo(conversation, null);
                if (--pending[0] == 0) {
                    answer(listener, new ForwardMailToImConvRespModel());
                }
            }

            @Override
            public void onException(String code, String reason) {
                if (pending[0] > 0) {
                    pending[0] = -1;
                    fail(listener, code, reason);
                }
            }

            @Override
            public void onProgress(Conversation conversation, int progress) {
            }
        };
        if (request.conversationIds != null) {
            for (String cid : request.conversationIds) {
                service.getConversation(send, cid);
            }
        }
        if (request.receiverUids != null) {
            for (Long peer : request.receiverUids) {
                service.createConversation(send, null, null, null, Conversation.TYPE_SINGLE, peer);
            }
        }
        if (none) {
            answer(listener, new ForwardMailToImConvRespModel());
        }
    }

    /** The user's accounts holding the mail of the request's message id. */
    public void queryEmails(GetEmailsInfoV2Request request, ApiEventListener<GetEmailsInfoV2Response> listener) {
        GetEmailsInfoV2Response response = new GetEmailsInfoV2Response();
        response.accounts = new ArrayList<>();
        for (CMailAccountModel account : AccountApi.get().getAccountModels(uid())) {
            if (request != null && MailServer.get().mailByMessageId(account.accountName, request.messageId) != null) {
                DingMailAccountModel model = new DingMailAccountModel();
                model.mail = account.accountName;
                model.orgId = account.orgId;
                model.orgName = account.orgName;
                response.accounts.add(model);
            }
        }
        answer(listener, response);
    }

    /**
     * The mail addresses of the members of the request's conversations (all but the user) and of
     * its users, each once; with selectSelf, also the user's own.
     */
    public void getReceivers(GetReceiversReqModel request, ApiEventListener<GetReceiversResp> listener) {
        Set<Long> userIds = new LinkedHashSet<>();
        if (request != null && request.cids != null) {
            ConversationService service = IMEngine.getIMService(ConversationService.class);
            for (String cid : request.cids) {
                Conversation conversation = service.getConversationFromMemory(cid);
                if (conversation == null) {
                    continue;
                }
                for (long userId : AccountApi.get().getUserIds()) {
                    if (conversation instanceof ConversationImpl && ((ConversationImpl) conversation).hasMember(userId)) {
                        userIds.add(userId);
                    }
                }
            }
        }
        if (request != null && request.users != null) {
            for (GetReceiversReqSingleModel user : request.users) {
                userIds.add(user.uid);
            }
        }
        userIds.remove(uid());
        GetReceiversResp resp = new GetReceiversResp();
        resp.receivers = new ArrayList<>();
        for (long userId : userIds) {
            ReceiverModel model = receiver(userId);
            if (model.email != null) {
                resp.receivers.add(model);
            }
        }
        if (request != null && Boolean.TRUE.equals(request.selectSelf)) {
            resp.self = receiver(uid());
        }
        answer(listener, resp);
    }

    private static ReceiverModel receiver(long userId) {
        ReceiverModel model = new ReceiverModel();
        model.uid = userId;
        model.email = mailOf(userId);
        return model;
    }

    /** Tells the mail's sender "got it": the mail is tagged so on the server. */
    public void sendGotItToIm(String accountName, MailSnippetModel mail, ApiEventListener<Boolean> listener) {
        if (mail == null || MailServer.get().changeTags(accountName, Collections.singletonList(mail.serverId), Collections.singletonList("got_it"), null) == 0) {
            fail(listener, "404", "no such mail");
            return;
        }
        answer(listener, true);
    }

    /** Turns the mail into a to-do: it is flagged (tag "1") on the server. */
    public void transferMailToTodo(MailTransferTodoReqModel request, ApiEventListener<Void> listener) {
        if (request == null || MailServer.get().changeTags(request.email, Collections.singletonList(request.mailId), Collections.singletonList("1"), Collections.singletonList("2")) == 0) {
            fail(listener, "404", "no such mail");
            return;
        }
        answer(listener, null);
    }

    // the user's mail settings on the server

    /** How the user's organization lets its members sign in to mail: without an organization policy, not forced. */
    public void fetchOrgEmailLoginMode(ApiEventListener<OrgEmailLoginMode> listener) {
        OrgEmailLoginMode mode = new OrgEmailLoginMode();
        mode.isForce = "true".equals(MailServer.get().orgSetting(CurrentUserResolver.getCurrentOrgId(), "force_org_login"));
        answer(listener, mode);
    }

    /** How the user signs in to mail (the mode the server keeps for the current account, 0 when never set). */
    public void getLoginModel(ApiEventListener<SimpleUserMailLoginModeModel> listener) {
        String account = AccountApi.get().getDefaultAccountName();
        if (account == null) {
            fail(listener, "2016", "need login first");
            return;
        }
        SimpleUserMailLoginModeModel model = new SimpleUserMailLoginModeModel();
        String value = MailServer.get().setting(account, "login_mode");
        model.loginMode = value == null ? 0 : Integer.parseInt(value);
        answer(listener, model);
    }

    /** Stores whether new mail of each account is pushed. */
    public void updateThirdAccountsSubscribe(CmailThirdAccountsSubscribeInfo info, ApiEventListener<Void> listener) {
        if (info != null && info.subscribeList != null) {
            for (CmailSubscribeInfo subscribe : info.subscribeList) {
                MailServer.get().putSetting(subscribe.email, "push", String.valueOf(subscribe.isOpen));
            }
        }
        answer(listener, null);
    }

    /** The account's phrases when the given version is not the latest one. */
    public void queryQuickReplyList(String accountName, String version, ApiEventListener<QuickReplyModel> listener) {
        String latest = MailServer.get().setting(accountName, "phrases_version");
        QuickReplyModel model = new QuickReplyModel();
        model.latestId = latest;
        model.needUpdate = latest != null && !TextUtils.equals(latest, version);
        model.contentList = model.needUpdate ? parse(MailServer.get().setting(accountName, "phrases")) : null;
        answer(listener, model);
    }

    /** Stores the account's phrases; the answer is the list's new version. */
    public void saveQuickReplyList(String accountName, List<String> phrases, ApiEventListener<String> listener) {
        JSONArray array = new JSONArray();
        if (phrases != null) {
            for (String phrase : phrases) {
                array.put(phrase);
            }
        }
        String previous = MailServer.get().setting(accountName, "phrases_version");
        String version = String.valueOf(previous == null ? 1 : Long.parseLong(previous) + 1);
        if (!MailServer.get().putSetting(accountName, "phrases", array.toString())) {
            fail(listener, "2016", "need login first");
            return;
        }
        MailServer.get().putSetting(accountName, "phrases_version", version);
        answer(listener, version);
    }

    private static List<String> parse(String json) {
        List<String> list = new ArrayList<>();
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            } catch (JSONException e) {
                MailLog.warn("ImService", "bad phrase list", e);
            }
        }
        return list;
    }

    /** Turns the organization's signature on for all its members. */
    public void enableOrgSignature(long orgId, int orgType, ApiEventListener<String> listener) {
        MailServer.get().putOrgSetting(orgId, "signature_" + orgType, "on");
        answer(listener, null);
    }

    /** Turns the organization's signature off for all its members. */
    public void disableOrgSignature(long orgId, int orgType, ApiEventListener<CmailCloseOrgSignatureModel> listener) {
        MailServer.get().putOrgSetting(orgId, "signature_" + orgType, "off");
        CmailCloseOrgSignatureModel model = new CmailCloseOrgSignatureModel();
        model.success = true;
        answer(listener, model);
    }

    /** Stores the states of the current account's signatures (a JSON list). */
    public void updateSignatures(String signaturesJson, ApiEventListener<Void> listener) {
        storeSignatures(signaturesJson, listener);
    }

    /** Stores one signature of the current account (JSON), in place of the stored one of its id and type. */
    public void syncSignature(String signatureJson, ApiEventListener<Void> listener) {
        String account = AccountApi.get().getDefaultAccountName();
        List<SignatureDo> signatures = new ArrayList<>(SignatureDo.parse(account == null ? null : MailServer.get().setting(account, "signatures")));
        for (SignatureDo signature : SignatureDo.parse(signatureJson)) {
            int at = 0;
            while (at < signatures.size() && (signatures.get(at).getSignatureId() != signature.getSignatureId()
                    || signatures.get(at).getOrgType() != signature.getOrgType())) {
                at++;
            }
            if (at < signatures.size()) {
                signatures.set(at, signature);
            } else {
                signatures.add(signature);
            }
        }
        storeSignatures(SignatureDo.merge(signatures), listener);
    }

    private static void storeSignatures(String json, ApiEventListener<Void> listener) {
        String account = AccountApi.get().getDefaultAccountName();
        if (account == null || !MailServer.get().putSetting(account, "signatures", json)) {
            fail(listener, "2016", "need login first");
            return;
        }
        answer(listener, null);
    }

    /** The organizations whose mail the user administers (as the server's organizations list their mail admins). */
    public void fetchMailAdminOrgModels(ApiEventListener<List<MailAdminOrgModel>> listener) {
        List<MailAdminOrgModel> orgs = new ArrayList<>();
        UserProfileExtensionObject profile = CurrentUserResolver.getUserProfile();
        if (profile != null && profile.orgEmployees != null) {
            for (OrgEmployeeExtensionObject employee : profile.orgEmployees) {
                String admins = MailServer.get().orgSetting(employee.orgId, "mail_admins");
                if (admins != null && ("," + admins + ",").contains("," + uid() + ",")) {
                    MailAdminOrgModel model = new MailAdminOrgModel();
                    model.orgId = employee.orgId;
                    model.orgName = employee.orgName;
                    orgs.add(model);
                }
            }
        }
        answer(listener, orgs);
    }
}
