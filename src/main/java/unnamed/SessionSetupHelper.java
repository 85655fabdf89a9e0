package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Prepares a page's session before it is shown: marks when it was launched. */
public class SessionSetupHelper {
    public void setup(IConfSession session) {
        ConfSessionHelper.setupSession(session);
    }
}
