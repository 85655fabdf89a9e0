/*
 * For sub-conversations only, this chat service requests a per-conversation config when it is
 * created and applies the config when the callback arrives. The callback stores the config, pushes
 * it into the chat plugin and refreshes the toolbar. It then builds a ChatPanelHelper from the
 * menu, plugin, message sender, emotion center and input panel taken from the same MsgContext. The
 * three query methods return false until that helper exists, and after that they delegate to it.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.chat.plugin.IChatPlugin;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgEmotionService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMenuService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgPageService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSendService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSubConvService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgToolbarService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict;
import com.alibaba.android.dingtalkim.config.SubConversationConfigFactory;
import unnamed.ConversationUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.im.Conversation;

@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.EAGER)
public class SubConversationServiceImpl extends AbstractChatMsgService implements ChatMsgSubConvService {
    /**
     * Stays null until a matching config arrives and all five looked-up services exist. Until then
     * the rich-text, default-emotion and input-like queries all answer false.
     */
    public ChatPanelHelper subConvUi;
    /**
     * Set in the callback before any service is checked, so it can be non-null while subConvUi is
     * still null.
     */
    public SubConversationConfig subConfig;

    @Override
    public String getServiceName() {
        return "ChatMsgSubConvServiceImpl";
    }

    @Override
    public SubConversationConfig getSubConfig() {
        return this.subConfig;
    }

    @Override
    public boolean isCanShowRichTextIcon() {
        return this.subConvUi != null && this.subConvUi.isCanShowRichTextIcon();
    }

    @Override
    public boolean isOnlyShowDefaultEmotion() {
        return this.subConvUi != null && this.subConvUi.isOnlyShowDefaultEmotion();
    }

    @Override
    public boolean isShowInputLike() {
        return this.subConvUi != null && this.subConvUi.isShowInputLike();
    }

    @Override
    public void createService(final MsgContext msgContext) {
        // The parent setup runs for every conversation. Only the config request below is skipped
        // for ordinary conversations.
        super.createService(msgContext);
        final Conversation conversation = msgContext.getConversation();

        if (!SubConvUtils.isSubConversation(conversation)) {
            return;
        }

        // msgContext.context is cast to Activity both here and for the event butler wrapper, so
        // this service requires an Activity context. The wrapper takes the callback, its interface
        // class and that activity.
        SubConversationConfigFactory.getInstance().requestConfig((Activity) msgContext.context, conversation,
                ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new SubConversationConfigFactory.SubConversationConfigCallback() {
                    @Override
                    public void onConfigUpdate(String conversationId, SubConversationConfig subConversationConfig) {
                        // The factory may report other conversations. Ids that do not match this
                        // conversation are ignored.
                        if (ConversationUtils.isSameConversation(conversationId, conversation)) {
                            subConfig = subConversationConfig;
                            ChatMsgPageService pageService = msgContext.getService(ChatMsgPageService.class);
                            // Any missing service ends the update early. subConfig is already
                            // stored by then, but the plugin, toolbar and helper stay as they
                            // were.
                            if (pageService == null) {
                                return;
                            }
                            ChatMsgMenuService menuService = msgContext.getService(ChatMsgMenuService.class);
                            if (menuService == null) {
                                return;
                            }

                            ChatMsgSendService sendService = msgContext.getService(ChatMsgSendService.class);
                            if (sendService == null) {
                                return;
                            }

                            ChatMsgEmotionService emotionService = msgContext.getService(ChatMsgEmotionService.class);
                            if (emotionService == null) {
                                return;
                            }

                            ChatMsgInputService inputService = msgContext.getService(ChatMsgInputService.class);
                            if (inputService == null) {
                                return;
                            }

                            IChatPlugin chatPlugin = pageService.getChatPlugin();
                            // With no chat plugin, the plugin and toolbar updates are skipped, but
                            // the helper below is still built and receives a null plugin.
                            if (chatPlugin != null) {
                                chatPlugin.setConversationConfig(subConversationConfig);
                                // App models are reset only after the plugin has taken the new
                                // config, so the rebuilt models see it.
                                pageService.resetAddAppModels();
                                Logger.e("ChatMsgSubConvServiceImpl", "secondary conversation config obtained");

                                ChatMsgToolbarService toolbarService = msgContext.getService(ChatMsgToolbarService.class);
                                if (toolbarService != null) {
                                    toolbarService.refreshToolbar();
                                }
                            }

                            // Each matching update replaces any earlier helper with a new one
                            // built from the current services.
                            subConvUi = new ChatPanelHelper(menuService.getChatMenu(), chatPlugin,
                                    sendService.getMessageSender(), emotionService.getTopicEmotionCenter(), inputService.getInputPanel());
                            subConvUi.applyConfig(subConversationConfig);
                        }
                    }

                    @Override
                    public void onException(String conversationId, String errCode, String errMsg) {
                        // Errors are only logged, and only for this conversation. The stored
                        // config and helper are left unchanged.
                        if (ConversationUtils.isSameConversation(conversationId, conversation)) {
                            Logger4.error("im", "ChatMsgSubConvServiceImpl", StringUtils.concat("ChatMsgActivity getConfig error!", errCode, errMsg));
                        }
                    }
                }, SubConversationConfigFactory.SubConversationConfigCallback.class, (Activity) msgContext.context));
    }
}
