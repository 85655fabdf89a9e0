/*
 * Drives the account page's email-verification row plugin under Robolectric. Each test takes the
 * plugin from the plugin registry and gives it a host wrapping a freshly built Activity. It then
 * inflates the plugin's layout and runs decorateView and then bindLogic on the root before
 * checking the row. The tests share the registry's plugin instance and AuthService's login state,
 * so any test that logs in ends with logout in a finally block. Broadcasts go through
 * LocalBroadcastManager.sendBroadcastSync, so the receiver has run by the next line and its effect
 * can be asserted at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.lightapp.runtime.container.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AccountPagePluginsTest {

    @Test
    public void theEmailRowShowsItsBindStatusAndRefreshesItUntilThePageCloses() {
        // This only checks that the unregister group is registered; the rest of the test works on
        // the email plugin alone.
        assertNotNull(PluginRegistry.getInstance().getPlugin("account_safe_unregister_group", BasePlugin.class));
        EmailVerifyPlugin plugin = PluginRegistry.getInstance().getPlugin("account_exclusive_mail_verify_plugin", EmailVerifyPlugin.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test sets the host, wrapping the new activity, before any view call on the plugin.
        plugin.host = new BasePlugin2.Host(activity);
        View root = LayoutInflater.from(activity).inflate(plugin.getLayoutId(), null);
        plugin.decorateView(root);
        // bindLogic comes after decorateView, as in every test here. Once it has run, the
        // broadcast below refreshes the row.
        plugin.bindLogic(root);

        DtCommonListItemView row = (DtCommonListItemView) plugin.emailSettingView;
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(UserUtils.getEmailBindStatusText(), row.getActionTitle().getText().toString());

        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
        // Writing a marker into the title shows whether the next broadcast rewrote it: after the
        // broadcast the title is back to the bind-status text.
        row.setActionTitle("stale");
        manager.sendBroadcastSync(new Intent("com.workapp.did.set.dingtalk.id"));
        assertEquals(UserUtils.getEmailBindStatusText(), row.getActionTitle().getText().toString());

        // After onDestroy the receiver field is null and the same broadcast leaves the marker in
        // place, so the row no longer listens.
        plugin.onDestroy();
        assertNull(plugin.mailVerifyReceiver);
        row.setActionTitle("stale");
        manager.sendBroadcastSync(new Intent("com.workapp.did.set.dingtalk.id"));
        assertEquals("stale", row.getActionTitle().getText().toString());
    }

    /**
     * Switches accounts through AuthService and checks isEnabled and the status text for three
     * cases: no email, a verified email set on the contact, and an account whose login name is
     * itself an email.
     */
    @Test
    public void theEmailRowShowsOnlyForAnAccountWithAnEmailAndTellsItsVerification() {
        EmailVerifyPlugin plugin = PluginRegistry.getInstance().getPlugin("account_exclusive_mail_verify_plugin", EmailVerifyPlugin.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.host = new BasePlugin2.Host(activity);
        AccountServerStandIn accounts = AccountServerStandIn.getInstance();
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        try {
            // A phone-number account with no email set leaves the row disabled.
            AuthService.getInstance().login(accounts.register("13800000601", "secret-601"), "13800000601");
            assertFalse(plugin.isEnabled());

            long verified = accounts.register("13800000602", "secret-602");
            contacts.setEmail(verified, "verified@mail.example", true);
            AuthService.getInstance().login(verified, "13800000602");
            assertTrue(plugin.isEnabled());
            // With the email marked verified, getEmailVerifyStatus gives 1 and the row's title is
            // the verified string.
            assertEquals(1, UserUtils.getEmailVerifyStatus());
            View root = LayoutInflater.from(activity).inflate(plugin.getLayoutId(), null);
            plugin.decorateView(root);
            assertEquals(activity.getString(R.string.account_email_verified),
                    ((DtCommonListItemView) plugin.emailSettingView).getActionTitle().getText().toString());

            // Logging in with an email as the account name enables the row without any setEmail
            // call, and that email counts as not verified.
            AuthService.getInstance().login(accounts.register("someone@mail.example", "secret-603"), "someone@mail.example");
            assertTrue(plugin.isEnabled());
            assertEquals("someone@mail.example", UserUtils.getEmail());
            assertEquals(activity.getString(R.string.account_email_not_verified), UserUtils.getEmailBindStatusText());
        } finally {
            // Logout runs in finally so the next test does not inherit this login.
            AuthService.getInstance().logout();
        }
    }

    @Test
    public void tappingTheEmailRowOpensTheVerifyPageWithTheWholeEmail() {
        EmailVerifyPlugin plugin = PluginRegistry.getInstance().getPlugin("account_exclusive_mail_verify_plugin", EmailVerifyPlugin.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.host = new BasePlugin2.Host(activity);
        AccountServerStandIn accounts = AccountServerStandIn.getInstance();
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        try {
            long uid = accounts.register("13800000604", "secret-604");
            // getQueryParameter turns a bare '+' into a space, so the match at the end needs the
            // plus to reach the URL percent-encoded.
            contacts.setEmail(uid, "ann+work@mail.example", false);
            AuthService.getInstance().login(uid, "13800000604");
            View root = LayoutInflater.from(activity).inflate(plugin.getLayoutId(), null);
            plugin.decorateView(root);
            plugin.bindLogic(root);

            plugin.emailSettingView.performClick();
            // Robolectric records the started intent instead of launching it, and its URL extra
            // carries the page address.
            Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
            Uri page = Uri.parse(opened.getStringExtra(WebPageActivity.EXTRA_URL));
            assertEquals("ann+work@mail.example", page.getQueryParameter("email"));
        } finally {
            // onDestroy runs in finally so the receiver set up by bindLogic does not outlive the
            // test.
            plugin.onDestroy();
            AuthService.getInstance().logout();
        }
    }
}
