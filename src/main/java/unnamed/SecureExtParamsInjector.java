package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.SecureModel;

import java.util.List;

/** Adds the device facts to a sign-in request: the accounts signed in here and the SIM's number. */
public final class SecureExtParamsInjector {
    private SecureExtParamsInjector() {
    }

    public static void inject(SecureModel secureModel, List<Long> openIds, String phone) {
        if (secureModel == null) {
            return;
        }
        secureModel.loginOpenIds = openIds;
        secureModel.simPhoneNumber = phone;
    }
}
