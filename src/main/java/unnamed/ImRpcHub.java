package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The IM module's server calls that go past the IM SDK: the entry page of a group that is not
 * joined directly (a pay-to-join group). No payment service is joined, so the page is refused:
 * the group is not paid for.
 */
public final class ImRpcHub {
    private static final ImRpcHub INSTANCE = new ImRpcHub();
    private final GroupEntryRpc groupEntryRpc = new GroupEntryRpc();

    public static ImRpcHub v() {
        return INSTANCE;
    }

    /** The calls about entering groups. */
    public GroupEntryRpc x() {
        return groupEntryRpc;
    }

    public static final class GroupEntryRpc {
        public void getEntryGroupMode(String conversationId, ApiEventListener<EntryGroupModeResult> listener) {
            listener.onException("403", "joining this group needs payment");
        }
    }
}
