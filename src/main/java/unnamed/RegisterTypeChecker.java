package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.dingtalk.userbase.idl.FidoRegResultModel;
import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.user.login.global.AccountTypeUtil;
import com.laiwang.idl.client.RequestHandler;

import java.util.List;

/**
 * Before registering from the sign-in page: asks the account server whether the account typed is
 * registered (unless the account type is given, as after a wrong password), and offers a
 * registered one signing in; else asks how new accounts are registered, then (when it registers
 * any) lets the page offer registering.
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
        String account = email != null ? email : mobile;
        if (type != null || TextUtils.isEmpty(account)) {
            queryRegType(activity, service, onRegisterable);
            return;
        }
        // the account server knows the account when it answers its sign-in factors
        service.queryFactors(account, new RequestHandler<List<FidoFactorModel>>() {
            @Override
            public void onLoadSuccess(List<FidoFactorModel> factors) {
                activity.runOnUiThread(() -> {
                    done(activity);
                    // signing in is the sign-in page's next step with the account typed
                    new AccountActionDialog(activity, () -> activity.findViewById(IdRes.ll_next).performClick()).show();
                });
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                queryRegType(activity, service, onRegisterable);
            }
        });
    }

    private static void queryRegType(final Activity activity, LoginIService service, final Runnable onRegisterable) {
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
