package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.session.header.SessionHeaderHost;
import com.alibaba.dingtalk.im.openservice.extensionpoint.EpSessionHeader;
import com.alibaba.wukong.im.Conversation;

import java.util.List;

/**
 * A header panel plugin of the conversation list: a registered header extension (or a subclass),
 * its place among the headers and the list's screen it is joined to. A subclass names the kind of
 * header it shows and makes it; the header manager starts it with the list's screen (init2), tells
 * it of each load of the list and of the screen's end.
 */
public class ChatPluginBase implements EpSessionHeader, HeaderPlugin {

    /** Where the header stands among the list's headers. */
    public static class HeaderInfo {
        private int index;

        public void setIndex(int index) {
            this.index = index;
        }
    }

    private final HeaderInfo headerInfo = new HeaderInfo();
    protected final EpSessionHeader extension;
    protected SessionHeaderHost sessionHeaderHost;
    /** The list's screen, as the header plugins of a list with a conversation name it. */
    protected SessionHeaderHost chatContext;

    public ChatPluginBase() {
        this.extension = this;
    }

    public ChatPluginBase(EpSessionHeader extension, int index) {
        this.extension = extension;
        headerInfo.setIndex(index);
    }

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    @Override
    public void setHost(SessionHeaderHost host) {
        this.sessionHeaderHost = host;
        this.chatContext = host;
    }

    /** The kind of header this plugin shows; null for none. */
    public NotificationHeaderView getHeaderType() {
        return getNotificationHeaderView();
    }

    /** Makes the header this plugin shows; null for none. */
    public SessionHeaderHolder createHeaderHolder() {
        return createSessionHeaderManager();
    }

    /** The kind of header, under the name the work-notice header plugin gives it. */
    public NotificationHeaderView getNotificationHeaderView() {
        return null;
    }

    /** Makes the header, under the name the work-notice header plugin gives it. */
    public SessionHeaderManager createSessionHeaderManager() {
        return null;
    }

    /** Starts the plugin with the list's screen; then the plugin may add its work-notice header. */
    public void init2(@NonNull SessionHeaderHost host) {
        this.sessionHeaderHost = host;
        this.chatContext = host;
        addOaNotificationHeader();
    }

    /** Adds the plugin's work-notice header where it applies; none here. */
    public void addOaNotificationHeader() {
    }

    /** The list loaded its conversations. */
    public void onConversationsLoaded(List<? extends Conversation> conversations, boolean loadMore) {
    }

    /** The list's screen ends. */
    public void onDestroy() {
    }
}
