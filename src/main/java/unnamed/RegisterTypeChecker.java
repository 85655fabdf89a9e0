package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.idl.FidoRegResultModel;
import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.user.login.global.AccountTypeUtil;
import com.laiwang.idl.client.RequestHandler;

/**
 * Before registering from the sign-in page: asks the account server how new accounts are
 * registered, then (when it registers any) lets the page offer registering.
 */
public final class RegisterTypeChecker {
    private RegisterTypeChecker() {
    }

    public static void check(final Activity activity, String email, String stateCode, String mobile,
            AccountTypeUtil.AccountType type, final Runnable onRegisterable) {
        LoginIService service = ServiceLocator.get(LoginIService.class);
        if (service == null) {
            done(activity);
            return;
        }
        service.queryRegType(new RequestHandler<FidoRegResultModel>() {
            @Override
            public void onLoadSuccess(FidoRegResultModel result) {
                activity.runOnUiThread(() -> {
                    done(activity);
                    if (result != null && result.regTypeList != null && !result.regTypeList.isEmpty()) {
                        onRegisterable.run();
                    }
                });
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                activity.runOnUiThread(() -> {
                    done(activity);
                    ToastUtils.showError(code, reason);
                });
            }
        });
    }

    private static void done(Activity activity) {
        if (activity instanceof DingtalkBaseActivity) {
            ((DingtalkBaseActivity) activity).dismissLoadingDialog();
        }
    }
}
