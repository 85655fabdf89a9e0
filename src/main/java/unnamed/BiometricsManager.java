package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.SwitchNativeBiometricsResponse;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.auth.AuthService;

/** The account server's calls for signing in by the device's biometrics. */
public class BiometricsManager {
    private static final BiometricsManager INSTANCE = new BiometricsManager();

    public static BiometricsManager getInstance() {
        return INSTANCE;
    }

    /** Turns sign-in by biometrics on (with the token the device's key made) or off for the signed-in user. */
    public void switchNativeBiometrics(String encryptToken, boolean enable, ApiEventListener<SwitchNativeBiometricsResponse> listener) {
        String refusal = AccountServerStandIn.getInstance().switchBiometrics(AuthService.getInstance().getOpenId(), encryptToken, enable);
        if (refusal != null) {
            listener.onException(refusal, AccountServerStandIn.reason(refusal));
        } else {
            listener.onDataReceived(new SwitchNativeBiometricsResponse());
        }
    }
}
