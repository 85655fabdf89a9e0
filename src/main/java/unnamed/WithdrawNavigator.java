/*
 * Opens the withdraw link of an HrmEmpWithdrawVPO through the app's web view interface. It does
 * nothing when the activity, the record or its link is null or empty.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.user.idl.models.HrmEmpWithdrawVPO;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;

/** Opens the organisation's resignation page. */
public final class WithdrawNavigator {
    private WithdrawNavigator() {
    }

    public static void open(Activity activity, HrmEmpWithdrawVPO withdraw, long orgId) {
        if (activity == null || withdraw == null || TextUtils.isEmpty(withdraw.withdrawLink)) {
            return;
        }
        WebViewInterface.getInstance().openUrl(activity, withdraw.withdrawLink, null);
    }
}
