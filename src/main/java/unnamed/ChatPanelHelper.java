package unnamed;

import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputViewType;
import com.alibaba.android.dingtalkim.chat.plugin.IChatPlugin;
import com.alibaba.android.dingtalkim.gifemotion.TopicEmotionCenter;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.android.dingtalkim.menu.IChatMenu;

/**
 * The chat page's panels as a sub conversation's configuration shapes them: the input's quick
 * like, the rich text button and the emotions offered.
 */
public class ChatPanelHelper {
    public final IChatMenu chatMenu;
    public final IChatPlugin chatPlugin;
    public final ChatMessageSender messageSender;
    public final TopicEmotionCenter topicEmotionCenter;
    public final RichInputPanel inputPanel;
    private SubConversationConfig config;

    public ChatPanelHelper(IChatMenu chatMenu, IChatPlugin chatPlugin, ChatMessageSender messageSender,
            TopicEmotionCenter topicEmotionCenter, RichInputPanel inputPanel) {
        this.chatMenu = chatMenu;
        this.chatPlugin = chatPlugin;
        this.messageSender = messageSender;
        this.topicEmotionCenter = topicEmotionCenter;
        this.inputPanel = inputPanel;
    }

    /** Keeps the configuration and shows the input's quick like only where it allows it. */
    public void applyConfig(SubConversationConfig config) {
        this.config = config;
        if (inputPanel != null) {
            inputPanel.setViewTypeVisible(RichInputViewType.QuickPraise, isShowInputLike());
        }
    }

    public boolean isCanShowRichTextIcon() {
        return config != null && config.canShowRichTextIcon;
    }

    public boolean isOnlyShowDefaultEmotion() {
        return config != null && config.onlyShowDefaultEmotion;
    }

    public boolean isShowInputLike() {
        return config != null && config.showInputLike;
    }
}
