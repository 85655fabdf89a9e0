package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.FidoLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.laiwang.idl.client.RequestHandler;

/*
 * Stands in for the account server's sign-in service (LoginIService), in process: it answers from
 * the accounts of AccountServerStandIn, at once and on the caller's thread.
 */
public class LoginServiceStandIn implements LoginIService {
    @Override
    public void loginByFido(FidoLoginModel fidoModel, SecureModel secureModel, RequestHandler<LoginResultModel> handler) {
        String[] refusal = new String[1];
        LoginResultModel result = AccountServerStandIn.getInstance().signIn(fidoModel, refusal);
        if (handler == null) {
            return;
        }
        if (result == null) {
            handler.onException(refusal[0], refusal[0], null);
        } else {
            handler.onLoadSuccess(result);
        }
    }
}
