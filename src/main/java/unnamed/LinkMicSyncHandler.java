/*
 * Handles batches of EvenWheatBroadCastModel. It acknowledges each batch, converts every model
 * with EvenWheatBroadCastObject.fromIdl and passes each non-null result to
 * LinkMicManager.getInstance(). When a batch arrives null or empty, it logs that instead.
 */
package unnamed;

import com.alibaba.android.dingtalk.live.idl.models.EvenWheatBroadCastModel;
import com.alibaba.android.dingtalk.live.rpc.model.EvenWheatBroadCastObject;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncParaDataHandler;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class LinkMicSyncHandler extends SyncParaDataHandler<EvenWheatBroadCastModel> {
    private static transient IpChange $ipChange;

    @Override
    public void onReceived(List<EvenWheatBroadCastModel> list, SyncAck syncAck) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-358790511")) {
            ipChange.ipc$dispatch("-358790511", new Object[]{this, list, syncAck});
            return;
        }
        // The ack is sent before any model is looked at, so a batch is acknowledged even when it
        // is empty or every conversion returns null.
        if (syncAck != null) {
            syncAck.success();
        }
        if (list != null && !list.isEmpty()) {
            for (EvenWheatBroadCastModel evenWheatBroadCastModel : list) {
                EvenWheatBroadCastObject fromIdl = EvenWheatBroadCastObject.fromIdl(evenWheatBroadCastModel);
                // Models that fromIdl turns into null are skipped, and nothing is logged for them.
                if (fromIdl != null) {
                    LinkMicManager.getInstance().onBroadcastReceived(fromIdl);
                }
            }
            return;
        }
        Logger4.log("live", null, "[SYNC] live linkmic models empty");
    }

    public LinkMicSyncHandler() {
        // Passes the two fixed identifiers and the model class to SyncParaDataHandler.
        super("10", 10003, EvenWheatBroadCastModel.class);
    }
}
