/*
 * Adds an email-binding row to an account settings screen when UserUtils allows it. The row shows
 * the bind status text and opens a web page when tapped. decorateView finds the views and fills in
 * the status, bindLogic then wires the click and registers a local broadcast receiver, and
 * onDestroy unregisters that receiver. A feature flag picks both the layout and where the status
 * appears: as the action title of a list item view when on, or in a separate text view when off.
 * The receiver follows the same choice when it refreshes the text.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;

/**
 * 邮箱绑定设置
 */

@RegisterPlugin(value = "account_exclusive_mail_verify_plugin")
public class EmailVerifyPlugin extends BasePlugin2 {
    public TextView bindStatusView;
    public View emailSettingView;
    public BroadcastReceiver mailVerifyReceiver;

    @Override
    public boolean isEnabled() {
        return UserUtils.shouldShowMailVerify();
    }

    @Override
    public int getLayoutId() {
        // The same flag also decides, in decorateView and the receiver, which view holds the
        // status text.
        if (ContactFeatureFlags.isAccountSafeActivityFernEnabled()) {
            return LayoutIds3.account_exclusive_user_mail_verify_v1;
        }
        return LayoutIds3.account_exclusive_user_mail_verify;
    }

    @Override
    public boolean bindLogic(View view) {

        // emailSettingView is assigned in decorateView, so this line relies on decorateView having
        // run first.
        emailSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // The email is URI-encoded before it goes into the query, while the verify status is
            // inserted as it is formatted. Both are read at tap time, so each click uses the
            // current values.
            String url = String.format("https://n.mail.example/portal/h5-login-email/index.html" +
                        "?dd_mini_app_id=YOUR_MINI_APP_ID" +
                        "&email=%s" +
                        "&emailVerifyStatus=%s" +
                        "&showmenu=false",
                    Uri.encode(UserUtils.getEmail()), UserUtils.getEmailVerifyStatus());
                WebViewInterface.getInstance().openUrl(host.context, url, "");
            }
        });

        mailVerifyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("com.workapp.did.set.dingtalk.id".equals(action)) {
                    if (ContactFeatureFlags.isAccountSafeActivityFernEnabled()) {
                        if (emailSettingView instanceof DtCommonListItemView) {
                            ((DtCommonListItemView) emailSettingView).setActionTitle(UserUtils.getEmailBindStatusText());
                        }
                    } else {
                        // bindStatusView is assigned only in decorateView's flag-off branch, so
                        // this branch depends on the flag having been off there too.
                        bindStatusView.setText(UserUtils.getEmailBindStatusText());
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.workapp.did.set.dingtalk.id");
        // Registered with the application context's local manager; onDestroy unregisters it from
        // the same manager.
        LocalBroadcastManager.getInstance(host.context.getApplicationContext())
                .registerReceiver(mailVerifyReceiver, intentFilter);

        return true;
    }

    @Override
    public boolean decorateView(View view) {
        emailSettingView = view.findViewById(ViewIds3.plugin_setting_assistant_email);
        // Visibility is set explicitly, so the row shows even if the layout hides it by default.
        ViewUtils.setViewVisible(emailSettingView, View.VISIBLE);
        if (ContactFeatureFlags.isAccountSafeActivityFernEnabled()) {
            if (emailSettingView instanceof DtCommonListItemView) {
                ((DtCommonListItemView) emailSettingView).setActionTitle(UserUtils.getEmailBindStatusText());
            }
        } else {
            bindStatusView = (TextView) view.findViewById(ViewIds3.plugin_assistant_email_bind_status);
            bindStatusView.setText(UserUtils.getEmailBindStatusText());
        }

        return true;
    }

    @Override
    public void onDestroy() {
        if (mailVerifyReceiver != null) {
            LocalBroadcastManager.getInstance(host.context.getApplicationContext())
                    .unregisterReceiver(mailVerifyReceiver);
            // Clearing the field makes a second onDestroy do nothing.
            mailVerifyReceiver = null;
        }
    }
}
