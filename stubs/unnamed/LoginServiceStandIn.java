/*
 * Each call asks the AccountServerStandIn singleton and passes its answer to the handler: a null
 * or false answer becomes onException with a refusal code and the text that reason() gives for it,
 * and anything else goes to onLoadSuccess. queryFactors and queryRegType build their lists here
 * instead, and an account without "@" counts as a mobile one.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.dingtalk.userbase.idl.FidoLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.FidoRegResultModel;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.user.idl.models.QrCodeLoginInfoModel;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Stands in for the account server's sign-in service (LoginIService), in process: it answers from
 * the accounts of AccountServerStandIn, at once and on the caller's thread.
 */
public class LoginServiceStandIn implements LoginIService {
    @Override
    public void loginByFido(FidoLoginModel fidoModel, SecureModel secureModel, RequestHandler<LoginResultModel> handler) {
        String[] refusal = new String[1];
        LoginResultModel result = AccountServerStandIn.getInstance().signIn(fidoModel,
                secureModel == null ? null : secureModel.deviceId, refusal);
        if (handler == null) {
            return;
        }
        if (result == null) {
            handler.onException(refusal[0], AccountServerStandIn.reason(refusal[0]), null);
        } else {
            handler.onLoadSuccess(result);
        }
    }

    @Override
    public void checkPassword(long openId, String password, RequestHandler<Boolean> handler) {
        Boolean right = AccountServerStandIn.getInstance().checkPassword(openId, password);
        if (right == null) {
            handler.onException(AccountServerStandIn.NO_PASSWORD, AccountServerStandIn.reason(AccountServerStandIn.NO_PASSWORD), null);
        } else {
            handler.onLoadSuccess(right);
        }
    }

    @Override
    public void sendSmsCode(String mobile, RequestHandler<Void> handler) {
        if (!AccountServerStandIn.getInstance().sendSmsCode(mobile)) {
            handler.onException(AccountServerStandIn.NO_ACCOUNT, AccountServerStandIn.reason(AccountServerStandIn.NO_ACCOUNT), null);
        } else {
            handler.onLoadSuccess(null);
        }
    }

    /**
     * An account signs in with its password, a mobile account also by a code sent to it or by an
     * SMS it sends; an unknown account is refused.
     */
    @Override
    public void queryFactors(String account, RequestHandler<List<FidoFactorModel>> handler) {
        if (!AccountServerStandIn.getInstance().hasAccount(account)) {
            handler.onException(AccountServerStandIn.NO_ACCOUNT, AccountServerStandIn.reason(AccountServerStandIn.NO_ACCOUNT), null);
            return;
        }
        FidoFactorModel pwd = new FidoFactorModel();
        pwd.factorCode = LoginFactor.pwd.code();
        List<FidoFactorModel> factors = new ArrayList<>();
        factors.add(pwd);
        if (!account.contains("@")) {
            FidoFactorModel sms = new FidoFactorModel();
            sms.factorCode = LoginFactor.sms.code();
            factors.add(sms);
            FidoFactorModel smsUp = new FidoFactorModel();
            smsUp.factorCode = LoginFactor.smsUp.code();
            factors.add(smsUp);
        }
        handler.onLoadSuccess(factors);
    }

    /** Accounts are registered with a password. */
    @Override
    public void queryRegType(RequestHandler<FidoRegResultModel> handler) {
        FidoRegResultModel result = new FidoRegResultModel();
        result.regTypeList = new ArrayList<>(Collections.singletonList(LoginFactor.pwd.code()));
        handler.onLoadSuccess(result);
    }

    @Override
    public void getQrLoginInfo(String qrCode, RequestHandler<QrCodeLoginInfoModel> handler) {
        QrCodeLoginInfoModel info = AccountServerStandIn.getInstance().qrLoginInfo(qrCode);
        if (info == null) {
            handler.onException(AccountServerStandIn.NO_QR_CODE, AccountServerStandIn.reason(AccountServerStandIn.NO_QR_CODE), null);
        } else {
            handler.onLoadSuccess(info);
        }
    }

    @Override
    public void bindQrCode(String qrCode, long openId, String deviceId, RequestHandler<Void> handler) {
        String refusal = AccountServerStandIn.getInstance().confirmQrLogin(qrCode, openId);
        if (refusal != null) {
            handler.onException(refusal, AccountServerStandIn.reason(refusal), null);
        } else {
            handler.onLoadSuccess(null);
        }
    }
}
