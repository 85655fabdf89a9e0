package unnamed;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** Whether this device is in a conference now. */
public class ConfStateHolder {
    public boolean isInConf() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        return session != null && session.getState() != IConfSession.ConfState.Ended;
    }
}
