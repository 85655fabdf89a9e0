package unnamed;

import com.alibaba.android.dingtalkim.session.header.SessionHeaderHost;
import com.alibaba.dingtalk.im.openservice.extensionpoint.EpSessionHeader;

/**
 * A header panel plugin of the conversation list: a registered header extension (or a subclass),
 * its place among the headers and the list's screen it is joined to.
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
    protected SessionHeaderHost host;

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
        this.host = host;
    }
}
