package unnamed;

import com.alibaba.android.dingtalk.userbase.model.CreateNonceModel;
import com.alibaba.android.dingtalk.userbase.model.UpstreamTokenObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The client of the account server's nonce calls: a one-time nonce for a third-party sign-in, and
 * the token a mobile sends by SMS to prove itself.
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

    /** The token for the mobile (its area code and number) to send by SMS in the scene. */
    public void getSmsUpToken(String areaCode, String phone, String scene, ApiEventListener<UpstreamTokenObject> listener) {
        if (phone == null || phone.isEmpty()) {
            listener.onException("param_error", "phone is empty");
            return;
        }
        listener.onDataReceived(AccountServerStandIn.getInstance().createUpstreamToken(phone));
    }
}
