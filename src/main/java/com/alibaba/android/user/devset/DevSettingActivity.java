/*
 * Shows a bare page with one line of text: the package name and its version name, read from the
 * package manager; start opens it from any activity.
 */
package com.alibaba.android.user.devset;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/** The developer page: what build of the app this is. */
public class DevSettingActivity extends DingtalkBaseActivity {
    /** The OAuth server address chosen here; null for the default one. */
    public static String oauthUrl;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DevSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView info = new TextView(this);
        String version;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, version stays null and the concatenation shows "null" after the
            // package name.
            version = null;
        }
        info.setText(getPackageName() + " " + version);
        setContentView(info);
    }
}
