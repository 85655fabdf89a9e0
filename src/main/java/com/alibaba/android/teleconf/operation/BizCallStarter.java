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
}
