/*
 * Forwards content into a conversation once that conversation has been obtained, choosing the
 * source from forwardObject: a message fetched by id, a space file, or a message already held.
 * When the message id is positive, control leaves through owner.fetchMessage and returns via
 * ForwardMessageListener, which calls forwardWith and so reaches forwardToConversation. That
 * method picks a BaseForwardHandler subclass and shares into the single conversation. Outcomes go
 * to the caller's callback through CallbackUtils, and several paths show a toast instead when the
 * callback is null. ForwardMessageListener reads this object's callback, forwardDirectly and
 * forwardObject.
 */
package com.alibaba.android.dingtalkim.impls;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.model.MessageForwardObject;
import com.alibaba.android.dingtalkim.forward.BaseForwardHandler;
import com.alibaba.android.dingtalkim.forward.MessageForwardHandler;
import com.alibaba.android.dingtalkim.forward.OpenEncryptMsgForwardHandler;
import com.alibaba.android.dingtalkim.forward.SpaceForwardHandlerV2;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import unnamed.AppContextHolder2;
import unnamed.EncryptMessageManager;
import unnamed.FeatureFlags;
import unnamed.Logger;
import unnamed.MessageUtils2;
import unnamed.ResourceUtils;
import unnamed.ResultCallback2;
import unnamed.StringRes6;
import unnamed.ToastUtils;

public class ForwardConversationCallback extends ResultCallback2<Conversation> {
    public final IMInterfaceImpl owner;
    public final Activity activity;
    public final Callback callback;
    public final MessageForwardObject forwardObject;
    /**
     * When true, forwardToConversation rejects messages that fail the forward-support check, and a
     * failed message fetch ends the flow instead of forwarding with a null message.
     */
    public final boolean forwardDirectly;

    public ForwardConversationCallback(IMInterfaceImpl owner, Activity activity, Callback callback, MessageForwardObject obj, boolean forwardDirect) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
        forwardObject = obj;
        forwardDirectly = forwardDirect;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        // Checked before anything else, so no dialog or toast is attempted for an inactive
        // activity; the failure is reported with code "-1".
        if (!ToastUtils.isActivityActive(activity)) {
            Logger.e("IMInterfaceImpl", "forwardMsg: activity not active");
            CallbackUtils.onException(callback, "-1", "forwardMsg: activity not active");
            return;
        }
        if (conversation == null) {
            Logger.e("IMInterfaceImpl", "forwardMsg: conversation is null");
            if (callback == null) {
                ToastUtils.showToast(ResourceUtils.getString(StringRes6.create_con_error));
            } else {
                CallbackUtils.onException(callback, "-1", "forwardMsg: conversation is null");
            }
        } else {
            DingtalkConversation dtConversation = DingtalkConversation.castToDisplay(conversation);
            // Branch order matters: a positive message id wins even when a space object is also
            // set, so an object with mid 5 and a SpaceDo still fetches message 5.
            if (forwardObject.getMid() > 0) {
                String path = forwardObject.getFromCid();
                // The source conversation id is preferred; the target id is the fallback when it
                // is empty.
                if (TextUtils.isEmpty(path)) {
                    path = forwardObject.getToCid();
                }
                owner.fetchMessage(path, forwardObject.getMid(), new ForwardMessageListener(this, dtConversation));
            } else if (forwardObject.getSpaceDo() != null) {
                if (forwardObject.getMessage() != null) {
                    forwardToConversation(forwardObject.getMessage(), dtConversation, callback);
                } else {
                    // Without a held message the file is forwarded by spaceId and fileId into this
                    // conversation's id; the returned Message is dropped and the caller receives
                    // only a null success.
                    owner.forwardSpaceFile(activity, forwardObject.getSpaceDo().spaceId,
                            forwardObject.getSpaceDo().fileId, dtConversation.mConversation.conversationId(), new Callback<Message>() {
                                @Override
                                public void onSuccess(Message result) {
                                    CallbackUtils.onSuccess(callback, null);
                                }

                                @Override
                                public void onException(String code, String reason) {
                                    CallbackUtils.onException(callback, code, reason);
                                }
                            });
                }
            } else {
                // Reached when the message id is not positive and no space object is set.
                Logger.e("IMInterfaceImpl", "forwardMsg: condition invalid");
                CallbackUtils.onException(callback, "-1", "forwardMsg: condition invalid");
            }
        }
    }

    @Override
    public void onException(String code, String reason) {
        // The caller gets code "-1" rather than the original code, which is kept only inside the
        // message text.
        String tips = StringUtils.concat("forwardMsg: get conversation exp, code: ", code, ", msg: ", reason);
        Logger.e("IMInterfaceImpl", tips);

        if (callback == null) {
            if (ToastUtils.isActivityActive(activity)) {
                ToastUtils.showToast(AppContextHolder2.getInstance().getContext().getString(StringRes6.create_con_error));
            }
        } else {
            CallbackUtils.onException(callback, "-1", tips);
        }
    }

    /**
     * Static entry point used by ForwardMessageListener to reach forwardToConversation.
     */
    public static void forwardWith(ForwardConversationCallback owner, Message message, DingtalkConversation dtConversation, Callback callback) {
        owner.forwardToConversation(message, dtConversation, callback);
    }

    /**
     * The message can be null here, when ForwardMessageListener forwards after a failed fetch
     * outside direct mode.
     */
    public final void forwardToConversation(Message message, DingtalkConversation dtConversation, Callback<Void> callback) {
        if (forwardDirectly &&
                !MessageUtils2.isForwardSupported(message)) {

            Logger.e("IMInterfaceImpl", "forwardMsg: not support forward");
            String errorMsg = ResourceUtils.getString(StringRes6.im_chat_message_cannot_forward);
            if (callback == null) {
                ToastUtils.showToast(errorMsg);
            } else {
                CallbackUtils.onException(callback, "-1001", errorMsg);
            }
            return;
        }
        BaseForwardHandler forwardHandler = null;

        // Handler choice order: an open-encrypted message first, then a space object, then a
        // positive message id; if none applies the handler stays null and the error branch below
        // runs.
        if (EncryptMessageManager.getInstance().isOpenEncryptMessage(message)) {
            forwardHandler = new OpenEncryptMsgForwardHandler(String.valueOf(forwardObject.getMid()), null,
                    forwardObject.getMenuSeed(), message, 1, forwardObject.getFromCid(), 2);
        } else if (forwardObject.getSpaceDo() != null) {
            SpaceDo spaceDo = forwardObject.getSpaceDo();
            int orientation = forwardObject.getOrientation();
            // This writes to the SpaceDo held by forwardObject itself before it is handed to the
            // handler.
            spaceDo.privateTag = 0;
            forwardHandler = new SpaceForwardHandlerV2(true, message, null, true, spaceDo, orientation);
        } else if (forwardObject.getMid() > 0) {
            MessageForwardHandler tmpForwardHandler = new MessageForwardHandler(String.valueOf(forwardObject.getMid()), null,
                    forwardObject.getMenuSeed(), message, 1, forwardObject.getFromCid(), 2);
            tmpForwardHandler.setFinishPageOnForward(false);
            if (forwardDirectly) {
                tmpForwardHandler.setForwardDirectly(true);
            }
            // Biz type and media id are copied only when the feature flag is on and each value is
            // non-empty.
            if (FeatureFlags.isRichTextPicSupportForwardEnabled()) {
                if (!TextUtils.isEmpty(forwardObject.getBizType())) {
                    tmpForwardHandler.setForwardBizType(forwardObject.getBizType());
                }
                if (!TextUtils.isEmpty(forwardObject.getMediaId())) {
                    tmpForwardHandler.setMediaId(forwardObject.getMediaId());
                }
            }
            forwardHandler = tmpForwardHandler;
        }

        if (forwardHandler != null) {
            // The listener is attached before sharing so that a dialog shown during
            // share2SingleConversation can report confirm or cancel.
            forwardHandler.setOnForwardDialogClickListener(new ForwardDialogClickListener(this, callback));
            forwardHandler.share2SingleConversation(activity, dtConversation, null);
            // With no dialog the forward counts as done and success is reported at once; with a
            // dialog, ForwardDialogClickListener reports the result later.
            if (!forwardHandler.isShowForwardDialog()) {
                Logger.e("IMInterfaceImpl", "forwardMsg");
                CallbackUtils.onSuccess(callback, null);
            }
        } else {
            Logger.e("IMInterfaceImpl", "forwardMsg: forwardHandler is null");
            CallbackUtils.onException(callback, "-1", "forwardMsg: forwardHandler is null");
        }
    }
}
