/*
 * Redirects to the conference home screen: on creation it builds a bundle choosing home tab 2 and
 * carrying the launch intent's contents and raw data URI, starts the home activity with it, then
 * finishes itself.
 */
package com.alibaba.android.teleconf.activities;

import android.os.Bundle;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.IntentBundleHelper;

public class TeleVideoConfRecordActivity extends DingtalkBaseActivity {

    /**
     * When set and supporting a method's key, each method hands its arguments to it and returns
     * early, skipping its own body.
     */
    private static transient IpChange $ipChange;

    @Override
    public void onCreate(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1644409535")) {
            ipChange.ipc$dispatch("-1644409535", new Object[]{this, bundle});
            return;
        }
        super.onCreate(bundle);
        openConfHome();
    }

    // Forwards to the conference home screen on tab 2, passing along the launching intent's data.
    public final void openConfHome() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1228844950")) {
            ipChange.ipc$dispatch("-1228844950", new Object[]{this});
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("k_conf_home_tab_id", 2);
        IntentBundleHelper.copyIntentToBundle(getIntent(), bundle);
        bundle.putString("navigation_raw_uri", getIntent().getDataString());
        TeleConfHomeV3Activity.start(this, bundle);
        // Finishing right after the start keeps this activity off the back stack.
        finish();
    }
}
