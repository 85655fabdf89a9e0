/*
 * Robolectric tests of the mail account settings pages. Each test signs a user into AuthService
 * and a mail account into AccountApi or the fake MailServer, then opens a page from a bare host
 * activity through the Navigator artifact or MailNavigator. It then builds the started intent as
 * the real activity and drives clicks, idling the main looper so posted work and dialogs appear.
 * The signed-in user is reset after every test by logging out.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.alimei.mail.activity.CMailConfigV6Activity;
import com.alibaba.alimei.mail.activity.CMailDingtalkSettingsV6Activity;
import com.alibaba.alimei.mail.activity.MailListSwipActionSettingV6Activity;
import com.alibaba.alimei.mail.activity.MailListSwipSettingActivity;
import com.alibaba.alimei.mail.widget.CommonListView;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.android.rimet.R;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MailNavigator;

@RunWith(RobolectricTestRunner.class)
public class MailAccountSettingsTest {

    private static final String BEA = "bea@corp.test";

    @After
    public void signOut() {
        // Logging out after each test keeps one test's signed-in user from reaching the next,
        // since AuthService is a shared instance.
        AuthService.getInstance().logout();
    }

    @Test
    public void accountSettingsPageShowsTheAccountAndAsksBeforeResettingIt() {
        // User 4001 is signed into the app and Bea's mail account into AccountApi before the page
        // opens, so the settings page has an account to show.
        AuthService.getInstance().login(4001, "Bea");
        AccountApi.get().login(BEA, "Bea");
        // The plain host activity only records what it starts; Robolectric does not launch the
        // target, so the intent is read back from the host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT)).from(host)
                .to("https://qr.app.example/page/mail_dingtalk_settingv6.html", intent -> intent.putExtra("account_name", BEA));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        // The settings page is built from the very intent the navigator produced, so the
        // account_name extra reaches it.
        CMailDingtalkSettingsV6Activity page = Robolectric.buildActivity(CMailDingtalkSettingsV6Activity.class, opened).setup().get();
        assertEquals(BEA, ((TextView) page.findViewById(R.id.email)).getText().toString());

        page.findViewById(R.id.reset_btn).performClick();
        // Idling runs the click's posted work, which shows the reset confirmation.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the dialog's type and visibility are checked; no button is pressed, so no reset
        // happens in this test.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void accountConfigListsTheSenderAndRemovesTheAccountOnceConfirmed() {
        AuthService.getInstance().login(4001, "Bea");
        AccountApi.get().login(BEA, "Bea");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MailNavigator.navToMailConfig(host, BEA, null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        CMailConfigV6Activity page = Robolectric.buildActivity(CMailConfigV6Activity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The texts found under the account layout are gathered into the list, which also serves
        // as the failure message.
        List<String> senders = MailTabTest.texts(page.findViewById(R.id.account_layout), new ArrayList<>());
        assertTrue(senders.toString(), senders.contains(BEA));

        // The row with id text1 is tapped to ask for removal, and the positive button of the
        // dialog it raises confirms it.
        page.findViewById(android.R.id.text1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removal is checked through the API: user 4001 has no account models left.
        assertTrue(AccountApi.get().getAccountModels(4001).isEmpty());
    }

    @Test
    public void checkingTheDataFailsForAMailWhoseFolderIsGone() {
        AuthService.getInstance().login(4001, "Bea");
        AccountApi.get().login(BEA, "Bea");
        MailServer.get().login("al@corp.test", "Al");
        MailServer.get().send("al@corp.test", Collections.singletonList(new MailServer.Address("Bea", BEA)),
                null, null, "Agenda", "<p>Items</p>", "Items", null, null);
        // The delivered mail's folder id is changed to "ARCHIVE" on the server, and that mismatch
        // is what the data check reports.
        MailServer.get().mails(BEA, "INBOX").get(0).folderServerId = "ARCHIVE";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MailNavigator.navToMailConfig(host, BEA, null);
        CMailConfigV6Activity page = Robolectric.buildActivity(CMailConfigV6Activity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.check_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast text is compared exactly with "check data fail".
        assertEquals("check data fail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shieldingTheMessagesStillShowsWhenThePageOpensAgain() {
        AuthService.getInstance().login(4002, "Cal");
        AccountApi.get().login("cal@corp.test", "Cal");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT)).from(host)
                .to("https://qr.app.example/page/mail_dingtalk_settingv6.html", intent -> intent.putExtra("account_name", "cal@corp.test"));
        Intent opened = shadowOf(host).getNextStartedActivity();
        CMailDingtalkSettingsV6Activity page = Robolectric.buildActivity(CMailDingtalkSettingsV6Activity.class, opened).setup().get();
        TextView shield = page.findViewById(R.id.shield_or_unshield_btn);
        // The label offered before the tap is kept, so the test can show that confirming changes
        // it.
        String offered = shield.getText().toString();

        shield.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String flipped = shield.getText().toString();
        assertNotEquals(offered, flipped);

        // A fresh activity from the same intent shows the same flipped label, so the shield state
        // was stored and not just held by the first page's view.
        CMailDingtalkSettingsV6Activity again = Robolectric.buildActivity(CMailDingtalkSettingsV6Activity.class, opened).setup().get();
        assertEquals(flipped, ((TextView) again.findViewById(R.id.shield_or_unshield_btn)).getText().toString());
    }

    @Test
    public void theConfigButtonsStillAnswerAfterTheResetQuestionIsDismissed() {
        AuthService.getInstance().login(4001, "Bea");
        AccountApi.get().login(BEA, "Bea");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MailNavigator.navToMailConfig(host, BEA, null);
        CMailConfigV6Activity page = Robolectric.buildActivity(CMailConfigV6Activity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.data_reset_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reset dialog is kept so the assertions below can tell a new dialog from it.
        android.app.Dialog reset = ShadowDialog.getLatestDialog();
        // the back key
        reset.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(android.R.id.text1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A different dialog that is showing proves the row tap still opens its own dialog after
        // the reset question was cancelled.
        assertNotSame(reset, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSwipeActionPickedForTheLeftSwipeShowsOnItsCard() {
        // her inbox stays open on the mail tab behind the settings
        AuthService.getInstance().login(4181, "Dee");
        MailServer.get().login("dee@corp.test", "Dee");
        MailServer.get().login("al@corp.test", "Al");
        MailServer.get().send("al@corp.test", Collections.singletonList(new MailServer.Address("Dee", "dee@corp.test")),
                null, null, "Agenda", "<p>Items</p>", "Items", null, null);
        MailTabTest.signIn(MailTabTest.openMailTab(), "dee@corp.test");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The swipe settings page is opened while Dee's mail tab, signed in just above, stays
        // behind it.
        MailNavigator.navToMailSwipPage(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull("the swipe settings open", opened);
        MailListSwipSettingActivity page = Robolectric.buildActivity(MailListSwipSettingActivity.class, opened).setup().get();
        String noAction = page.getString(R.string.alm_no_action);
        // Before any choice, the left card shows the no-action string.
        assertTrue(MailTabTest.texts(page.findViewById(R.id.left_swip_card_view), new ArrayList<>()).contains(noAction));

        page.findViewById(R.id.left_swip_card_view).performClick();
        Intent actionPage = shadowOf(page).getNextStartedActivity();
        assertNotNull("the left swipe's actions open", actionPage);
        // The left card asks for its action page with int extra "action" equal to 4; the -1
        // default makes a missing extra fail.
        assertEquals(4, actionPage.getIntExtra("action", -1));
        ActivityController<MailListSwipActionSettingV6Activity> actions =
                Robolectric.buildActivity(MailListSwipActionSettingV6Activity.class, actionPage).setup();
        CommonListView list = actions.get().findViewById(R.id.list);
        // the third choice is the delete
        list.performItemClick(null, 2, 2);
        // Pausing, stopping and destroying the action page, then idling, brings the result back to
        // the swipe settings before the cards are read again.
        actions.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> left = MailTabTest.texts(page.findViewById(R.id.left_swip_card_view), new ArrayList<>());
        assertTrue(left.toString(), left.contains(page.getString(R.string.dt_mail_delete)));
        // The right card still shows no action, so the choice applied only to the left swipe.
        assertTrue(MailTabTest.texts(page.findViewById(R.id.right_swip_card_view), new ArrayList<>()).contains(noAction));
    }
}
