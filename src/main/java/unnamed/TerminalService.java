package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/** The smart devices of a member; no device of the organisation is known here, so none are on. */
public class TerminalService {
    private static final TerminalService INSTANCE = new TerminalService();

    public static TerminalService getInstance() {
        return INSTANCE;
    }

    public void getApTerminalInfo(long orgId, long uid, ApiEventListener<ApTerminalInfo> listener) {
        ApTerminalInfo info = new ApTerminalInfo();
        info.enabled = false;
        listener.onDataReceived(info);
    }
}
