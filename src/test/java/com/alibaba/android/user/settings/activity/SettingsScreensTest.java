/*
 * Covers several settings screens reached through deep links: the Me page layout switches, the
 * message-type notification filter, and the login-email guide with its binding page. Every test
 * starts signed in as user 1 through the @Before hook, and some tests then sign in another user on
 * top of that. After each change a new instance of the screen is built, so the assertions check
 * stored state. Helpers from MeTabTest, LoginFlowTest and LoginScreenTest open the Me tab, open
 * started pages and tap views.
 */
package com.alibaba.android.user.settings.activity;

import com.alibaba.wukong.auth.AuthService;
import org.junit.Before;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.login.LoginFlowTest;
import com.alibaba.android.user.login.v3.LoginScreenTest;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.MeTabTest;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.settings.CloudSettingService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** The home screen opens for a signed-in user only. */
    @Before
    public void signIn() {
        AuthService.getInstance().login(1L, "tester");
    }

    /**
     * Builds a deep-link intent for the named page within the app's package. It fails with the
     * page name if no activity resolves the intent, so callers always receive an intent that opens
     * some screen.
     */
    private static Intent page(String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.app.example/page/" + name))
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        assertNotNull("no screen takes " + name, intent.resolveActivity(
                ApplicationProvider.getApplicationContext().getPackageManager()));
        return intent;
    }

    @Test
    public void meLayoutSwitchIsKeptAndTakesTheEntryOffTheMePage() {
        // A one-element array lets openMeTab hand back the HomeActivityV2 it builds along with the
        // list it returns.
        HomeActivityV2[] home = new HomeActivityV2[1];
        RecyclerView before = MeTabTest.openMeTab(home);
        String favorite = home[0].getString(R.string.user_favorite);
        // The favorites entry must be present before its switch is turned off, so that its later
        // absence can only come from the switch.
        assertNotNull(MeTabTest.findText(before, favorite));

        MineLayoutSettingActivity screen = Robolectric.buildActivity(MineLayoutSettingActivity.class,
                page("mine_layout_setting")).setup().get();
        DtCommonListItemView row = screen.findViewById(R.id.setting_mine_favorite);
        assertTrue(row.isShown());
        // the Me page always lists discovery (in its last group), so it offers no switch for it
        assertFalse(screen.findViewById(R.id.setting_mine_discovery).isShown());
        assertTrue(row.getSwitch().isChecked());
        // The click turns the switch off. The fresh screen below proves that the off state was
        // stored.
        row.getSwitch().performClick();

        MineLayoutSettingActivity again = Robolectric.buildActivity(MineLayoutSettingActivity.class,
                page("mine_layout_setting")).setup().get();
        assertFalse(((DtCommonListItemView) again.findViewById(R.id.setting_mine_favorite)).getSwitch().isChecked());

        // Opens the Me tab again in a new HomeActivityV2, which replaces the activity held in
        // home[0].
        RecyclerView after = MeTabTest.openMeTab(home);
        assertNull("the favorites entry is still shown", MeTabTest.findText(after, favorite));
    }

    @Test
    public void messageTypesSavedAreKeptAndCheckedWhenTheScreenOpensAgain() {
        MessageTypeActivity screen = Robolectric.buildActivity(MessageTypeActivity.class,
                page("message_type_setting")).setup().get();
        // a user without a stored choice starts from the defaults: all on but VIP mentions only
        assertTrue(screen.checkBoxDing.isChecked());
        assertFalse(screen.checkBoxVipWithMe.isChecked());
        // Tapping each row's container toggles its checkbox: ding goes off and VIP mentions goes
        // on. btn_sure saves the choice and closes the screen.
        screen.findViewById(R.id.ll_ding).performClick();
        screen.findViewById(R.id.ll_vip_with_me).performClick();
        screen.findViewById(R.id.btn_sure).performClick();
        assertTrue(screen.isFinishing());

        MessageTypeActivity again = Robolectric.buildActivity(MessageTypeActivity.class,
                page("message_type_setting")).setup().get();
        assertFalse(again.checkBoxDing.isChecked());
        assertTrue(again.checkBoxVipWithMe.isChecked());
        // The at-me type was not touched, so it keeps its default on state after the reload.
        assertTrue(again.checkBoxAtMe.isChecked());
    }

    @Test
    public void turningEveryTypeOffAsksFirstAndThenStoresAllOff() throws Exception {
        MessageTypeActivity screen = Robolectric.buildActivity(MessageTypeActivity.class,
                page("message_type_setting")).setup().get();
        // The six checkboxes are cleared directly rather than through their rows. With every type
        // off, tapping save must ask for confirmation instead of finishing.
        for (CheckBox box : new CheckBox[]{screen.checkBoxNormal, screen.checkBoxAtMe, screen.checkBoxDing,
                screen.checkBoxVipAll, screen.checkBoxVipWithMe, screen.checkBoxSingleChat}) {
            box.setChecked(false);
        }
        screen.findViewById(R.id.btn_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse("saved without asking", screen.isFinishing());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        // The saved choice is read back from CloudSettingService as a JSON object, in which "0"
        // marks a type that is turned off.
        JSONObject stored = new JSONObject(IMEngine.getIMService(CloudSettingService.class)
                .getSetting("notification_settings", "im_specific_message_switch_android").getValue());
        assertEquals("0", stored.getString("atMe"));
        assertEquals("0", stored.getString("singleChat"));
    }

    @Test
    public void loginEmailGuideLeadsToTheEmailPageWhichBindsANewAddress() throws Exception {
        // The cast assumes ServiceLocator holds a ContactServer for ContactIService. The user gets
        // an email already set, which the guide screen then shows.
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(4191L, "Mia", "13700004191");
        server.setEmail(4191L, "mia@corp.test", true);
        AuthService.getInstance().login(4191L, "Mia");
        Intent intent = page("login_email_setting_guide").putExtra("intent_key_identify_login_email", "mia@corp.test");
        LoginEmailSettingGuideActivity guide = Robolectric.buildActivity(LoginEmailSettingGuideActivity.class, intent)
                .setup().get();
        assertEquals("mia@corp.test", ((TextView) guide.findViewById(R.id.tv_login_email_content)).getText().toString());
        LoginScreenTest.tap(guide.findViewById(R.id.btn_change_login_email));
        // Tapping change must close the guide. LoginFlowTest.openPage then builds the email page
        // from the intent the guide started.
        assertTrue(guide.isFinishing());

        Activity emailPage = LoginFlowTest.openPage(Shadows.shadowOf(guide).getNextStartedActivity());
        // The email page must show the current address somewhere in its view tree before a new one
        // is entered.
        assertNotNull(MeTabTest.findText(emailPage.getWindow().getDecorView(), "mia@corp.test"));
        EditText address = emailPage.findViewById(R.id.et_login_email);
        View bind = emailPage.findViewById(R.id.btn_login_email_bind);
        // a mistyped address is not bound
        address.setText("mia.new.corp.test");
        LoginScreenTest.tap(bind);
        TextView hint = emailPage.findViewById(R.id.tv_login_email_hint);
        assertTrue(LoginScreenTest.drawn(hint) && hint.getText().length() > 0);
        assertFalse(emailPage.isFinishing());

        address.setText("mia.new@corp.test");
        LoginScreenTest.tap(bind);
        // A well-formed address finishes the page, and UserUtils reports it as the current email.
        assertTrue(emailPage.isFinishing());
        // the new address is bound, not verified yet
        assertEquals("mia.new@corp.test", UserUtils.getEmail());
        assertEquals(0, UserUtils.getEmailVerifyStatus());
    }
}
