package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.login.factor.model.VerifyRequest;

/**
 * Verifies the user with one of the request's factors. No verification service (biometrics,
 * payment account, password, face) is reachable here, so a verification never passes: the
 * listener hears that it is unavailable.
 */
public class VerifyHelper {

    public void startVerify(Activity activity, VerifyRequest request, ApiEventListener<Void> listener) {
        listener.onException("verify_unavailable", activity.getString(R.string.settings_verify_unavailable));
    }
}
