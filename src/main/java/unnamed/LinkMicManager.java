package unnamed;

import com.alibaba.android.dingtalk.live.rpc.model.EvenWheatBroadCastObject;

/** The live stream's link-mic (co-host) state: takes the changes the live service pushes. */
public class LinkMicManager {
    private static final LinkMicManager INSTANCE = new LinkMicManager();

    public static LinkMicManager getInstance() {
        return INSTANCE;
    }

    public void onBroadcastReceived(EvenWheatBroadCastObject broadcast) {
        Logger4.log("live", null, "[SYNC] live linkmic broadcast received");
    }
}
