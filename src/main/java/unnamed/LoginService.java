package unnamed;

import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.models.QrCodeLoginInfoModel;
import com.alibaba.wukong.auth.AuthService;
import com.laiwang.idl.client.RequestHandler;

/** The account server's calls of signing another device in by a code this phone scanned. */
public class LoginService {
    private static final LoginService INSTANCE = new LoginService();

    public static LoginService getInstance() {
        return INSTANCE;
    }

    /** Who asks to sign in with the code. */
    public void getLoginInfo(String qrCode, ApiEventListener<QrCodeLoginInfoModel> listener) {
        LoginIService service = ServiceLocator.get(LoginIService.class);
        if (service == null) {
            listener.onException("client_1012", "no account server");
            return;
        }
        service.getQrLoginInfo(qrCode, handler(listener));
    }

    /** Signs the device of the code in as the user signed in on this phone. */
    public void bindV2(String qrCode, String deviceId, ApiEventListener<Void> listener) {
        LoginIService service = ServiceLocator.get(LoginIService.class);
        if (service == null) {
            listener.onException("client_1012", "no account server");
            return;
        }
        service.bindQrCode(qrCode, AuthService.getInstance().getOpenId(), deviceId, handler(listener));
    }

    private static <T> RequestHandler<T> handler(ApiEventListener<T> listener) {
        return new RequestHandler<T>() {
            @Override
            public void onLoadSuccess(T result) {
                listener.onDataReceived(result);
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                listener.onException(code, reason);
            }
        };
    }
}
