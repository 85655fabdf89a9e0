package unnamed;

import com.alibaba.android.dingtalkim.session.header.SessionHeaderHost;

/**
 * A header panel plugin of the conversation list, joined to the list's screen.
 */
public interface HeaderPlugin {
    void setHost(SessionHeaderHost host);
}
