package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.login.global.AccountTypeUtil;
import com.laiwang.idl.client.RequestHandler;

import java.util.List;

/** Asks the account server which factors an account can sign in with. */
public class FactorQueryClient {
    public void queryFactors(String accountId, long openId, ApiEventListener<FactorObject> listener) {
        LoginIService service = ServiceLocator.get(LoginIService.class);
        if (service == null) {
            listener.onException("client_1012", "no account server");
            return;
        }
        service.queryFactors(accountId, new RequestHandler<List<FidoFactorModel>>() {
            @Override
            public void onLoadSuccess(List<FidoFactorModel> factors) {
                FactorObject result = new FactorObject();
                result.factors = factors;
                listener.onDataReceived(result);
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                listener.onException(code, reason);
            }
        });
    }

    /** The same lookup for an account of a known kind (an email address is looked up as it is). */
    public void queryFactorsByType(String accountId, long openId, AccountTypeUtil.AccountType type,
            ApiEventListener<FactorObject> listener) {
        queryFactors(accountId, openId, listener);
    }
}
