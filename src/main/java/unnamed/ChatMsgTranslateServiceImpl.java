/*
 * Lazily builds one VoiceTranslateManager whose change listener, for each changed message, fetches
 * that message's translate state and hands it to translateNextVoice. When the state's status is 2,
 * translateNextVoice marks the message read (if the auto-read flag and the chat's read report
 * allow it). It then walks up to 20 later messages in the list service's view-model order and
 * starts translating the first one that qualifies. The count handed on is one less than the
 * current state's, and shouldTranslate refuses any state whose count is zero or below.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.base.chat.IVoiceTranslator;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgTranslateService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict;
import com.alibaba.android.dingtalkim.models.VoiceTranslateManager;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.translate.TranslateBizType;

import java.util.ArrayList;
import java.util.List;

@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.LAZY)
public class ChatMsgTranslateServiceImpl extends AbstractChatMsgService implements ChatMsgTranslateService {
    /**
     * 自动阅读功能
     */
    public final boolean                                  autoReadEnabled  = FeatureFlags.isAutoReadEnabled();
    /**
     * Stays null until the first getVoiceTranslateManager call, so other methods read it through
     * that getter rather than directly.
     */
    public        VoiceTranslateManager voiceTranslateManager;

    @Override
    public VoiceTranslateManager getVoiceTranslateManager() {
        // Created once and then reused, so the listener below is registered only on that first
        // call.
        if (voiceTranslateManager == null) {
            voiceTranslateManager = new VoiceTranslateManager(this.msgContext.context);
            voiceTranslateManager.setVoiceTranslateEventListener(new IVoiceTranslator.VoiceTranslateEventListener() {
                @Override
                public void onChangeEvent(Message message) {
                    if (message == null) {
                        return;
                    }
                    ChatMsgListService viewModelService = msgContext.getService(ChatMsgListService.class);
                    // Without a list service there is no message order to scan, so the change is
                    // ignored.
                    if (viewModelService == null) {
                        return;
                    }
                    VoiceTranslateManager.TranslateState state = getVoiceTranslateManager().getTranslateState(message);
                    translateNextVoice(state, message, viewModelService);
                }
            });
        }
        return voiceTranslateManager;
    }

    /**
     * Returns false when the count is zero or below; otherwise false only when both auto-read and
     * read report are on. Example: count 3, flag on, read report off gives true.
     */
    public boolean shouldTranslate(@NonNull VoiceTranslateManager.TranslateState state) {
        if (state.autoTranslateCount <= 0) {
            return false;
        }

        // 自动阅读开启且当前会话支持已读时，不进行自动翻译。
        return !autoReadEnabled || !msgContext.chatSettings.isReadReportEnabled();
    }

    /**
     * Calls message.read() only when the auto-read flag and the chat's read report are both on.
     */
    public final void markMessageRead(Message message) {
        if (!autoReadEnabled) {
            return;
        }

        if (message == null) {
            return;
        }

        if (msgContext.chatSettings.isReadReportEnabled()) {
            message.read();
        }
    }

    public final void translateNextVoice(VoiceTranslateManager.TranslateState state, Message message, ChatMsgListService viewModelService) {
        // Only a state with status 2 triggers marking and chaining; every other status returns at
        // once.
        if (state.status != 2) {
            return;
        }

        // Marking runs before the click, recall and shield checks, so even a clicked or recalled
        // message is marked read.
        markMessageRead(message);

        if (message.isClicked() || message.recallStatus() != 0 || message.shieldStatus() != 0) {
            return;
        }
        if (!shouldTranslate(state)) {
            return;
        }
        // 自动翻译后续消息，最多检查20条
        List<BaseMsgViewModel> viewModels = viewModelService.getViewModelList(ConvThreadHelper.getChatMsgPageType(this.msgContext));
        // The view models are flattened into messages so that indexOf can find the triggering
        // message by Message.equals.
        List<Message> messages = new ArrayList<Message>();
        for (BaseMsgViewModel model : viewModels) {
            messages.add(model.getMessage());
        }
        int index = messages.indexOf(message);
        int size = messages.size();
        // An index of -1 means the message is no longer in the current list, so there is nothing
        // after it to scan.
        if (index < 0) {
            return;
        }
        long currentUid = AppContextHolder2.getInstance().getAccountContext().getCurrentUid();
        int autoPlayCount = 0;
        // autoPlayCount also counts skipped messages. With index 5 and size 40, only indices 6 to
        // 25 are inspected.
        for (int i = index + 1; i < size && autoPlayCount < 20; i++, autoPlayCount++) {
            Message nextMessage = messages.get(i);
            // 如果是自己发送的消息，当前逻辑直接返回
            if (nextMessage.senderId() == currentUid) {
                return;
            }

            // A filtered message ends the whole scan instead of being skipped.
            if (MessageFilter2.isFiltered(nextMessage)) {
                return;
            }

            if (nextMessage.messageContent() == null) {
                continue;
            }
            // Only content types 3, 252 and 204 are considered; other types are skipped but still
            // use up one of the 20 slots.
            if (nextMessage.messageContent().type() != 3
                    && nextMessage.messageContent().type() != 252
                    && nextMessage.messageContent().type() != 204) {
                continue;
            }
            if (nextMessage.recallStatus() != 0 || nextMessage.shieldStatus() != 0) {
                continue;
            }

            if (nextMessage.status() != Message.MessageStatus.SENT) {
                continue;
            }
            VoiceTranslateManager.TranslateState nextState = getVoiceTranslateManager().getTranslateState(nextMessage);

            // A later message already at status 1 stops the scan, and nothing new is started.
            if (nextState.status == 1) {
                return;
            }

            // Clicked messages are passed over. Only status 0 or 3 starts a translation; any other
            // status lets the scan go on.
            if (!nextMessage.isClicked()) {
                if (nextState.status == 0
                        || nextState.status == 3) {
                    // Exactly one translation is started per call, with the count reduced by one
                    // and marked as MANUAL_AUTO.
                    getVoiceTranslateManager().translateVoice(nextMessage, state.autoTranslateCount - 1, false, TranslateBizType.MANUAL_AUTO);
                    return;
                }
            }
        }
    }

    @Override
    public void showTranslateView() {
    }

    @Override
    public String getServiceName() {
        return "ChatMsgTranslateServiceImpl";
    }
}
