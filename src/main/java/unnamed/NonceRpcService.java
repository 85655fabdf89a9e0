package unnamed;

import com.alibaba.android.dingtalk.userbase.model.CreateNonceModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The client of the account server's nonce calls: a one-time nonce for a third-party sign-in.
 */
public class NonceRpcService {
    private static final NonceRpcService INSTANCE = new NonceRpcService();

    public static NonceRpcService getInstance() {
        return INSTANCE;
    }

    public void createNonce(CreateNonceModel params, ApiEventListener<String> listener) {
        if (params == null || params.factor == null || params.factor.isEmpty()) {
            listener.onException("param_error", "factor is empty");
            return;
        }
        listener.onDataReceived(AccountServerStandIn.getInstance().createNonce(params.factor));
    }
}
