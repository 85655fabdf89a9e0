package com.alibaba.android.teleconf.operation;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;

import unnamed.R;
import unnamed.TeleLogger;

/**
 * Starts business phone calls (calls to a phone number paid by the organisation). They need the
 * organisation's call licence; no licence is granted here, so each start is refused with a notice.
 */
public class BizCallStarter {
    private static final BizCallStarter INSTANCE = new BizCallStarter();

    public static BizCallStarter getInstance() {
        return INSTANCE;
    }

    /**
     * A business call to the user, as a quick call from the given place.
     */
    public void quickCall(Activity activity, UserIdentityObject user, TelQuickStartSource source) {
        TeleLogger.log("BizCallStarter", "quick call refused: no call licence, source=" + source);
        if (activity != null) {
            Toast.makeText(activity, R.string.dt_conf_biz_call_no_license, Toast.LENGTH_SHORT).show();
        }
    }

    /** A business call from an organisation: refused like every business call without a licence. */
    public void startBizCall(Activity activity, String corpId, long uid, int bizType, TelQuickStartSource source) {
        UserIdentityObject user = new UserIdentityObject();
        user.uid = uid;
        quickCall(activity, user, source);
    }

    /** The quick-start items a call menu offers: none without a call licence. */
    public void attachQuickStart(TelQuickStartSource source, TeleConfMenuManager menuManager,
                                 java.util.List<com.alibaba.android.teleconf.widget.MenuDialog.MenuWrapper> items, Runnable onChanged) {
        TeleLogger.log("BizCallStarter", "no quick-start items without a call licence, source=" + source);
    }

    public void quickStart(Activity activity, unnamed.ConfStartParam param, TelQuickStartSource source,
                           com.alibaba.android.dingtalkbase.rpc.ApiEventListener<unnamed.ConfQuickStartResult> listener) {
        quickCall(activity, null, source);
        if (listener != null) {
            listener.onException("403", "no call licence");
        }
    }

    /** A call with the user (not a business call): it starts as a normal call. */
    public void startCallWithUser(Activity activity, UserIdentityObject user, TelQuickStartSource source) {
        startCallWithUser(activity, user, source, null);
    }

    public void startCallWithUser(Activity activity, UserIdentityObject user, TelQuickStartSource source, android.os.Bundle extra) {
        if (activity != null && user != null) {
            unnamed.ConfCallHelper.startCall(activity, java.util.Collections.singletonList(user), extra);
        }
    }

    /** The state of a business call: 0, none runs, as none can start without a licence. */
    public void checkStatus(Activity activity, String id, com.alibaba.android.dingtalkbase.rpc.ApiEventListener<Integer> listener) {
        if (listener != null) {
            listener.onDataReceived(0);
        }
    }

    /** A call with the user picked in a search or list: it starts as a normal call. */
    public void startCall(Activity activity, UserIdentityObject user, TelQuickStartSource source) {
        startCallWithUser(activity, user, source, null);
    }
}
