/*
 * Robolectric tests for the folder push settings screen. Each test signs in through openSettings
 * and works the screen's switches or folder list. It then runs the activity through pause, stop
 * and destroy. Only after that does it check what the mail server or the account holds, so every
 * assertion is about state that outlasts the page.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.alimei.mail.activity.CMailSettingsFolderPushV6Activity;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MailFolderPushSettingsTest {

    private static final String ACCOUNT = "bea@corp.test";

    /**
     * Each test signs in again through openSettings, so logging out afterwards stops one test's
     * session from carrying into the next.
     */
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * The auth and account logins come before the activity is built, because the screen is opened
     * for the account named in the account_name extra. setup() runs create, start and resume, and
     * idling the main looper runs posted work so the views are filled before a test reads them.
     */
    private static ActivityController<CMailSettingsFolderPushV6Activity> openSettings() {
        AuthService.getInstance().login(4001, "Bea");
        AccountApi.get().login(ACCOUNT, "Bea");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CMailSettingsFolderPushV6Activity.class)
                .putExtra("account_name", ACCOUNT);
        ActivityController<CMailSettingsFolderPushV6Activity> controller =
                Robolectric.buildActivity(CMailSettingsFolderPushV6Activity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void turningTheInboxPushOffIsStoredOnTheMailServerWhenThePageCloses() {
        ActivityController<CMailSettingsFolderPushV6Activity> controller = openSettings();
        DtCommonListItemView inbox = controller.get().findViewById(R.id.inbox_toggle_item);
        // The assertion on g() has to hold for the switch before the test changes it.
        assertTrue(inbox.getSwitch().g());

        inbox.getSwitch().setChecked(false);
        // Closing the page and then idling the looper lets any work queued on close finish before
        // the server's inbox flag is read.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();

        assertFalse(MailServer.get().folderOfType(ACCOUNT, MailServer.FOLDER_INBOX).push);
    }

    @Test
    public void turningTheAccountPushOffHidesTheFoldersAndIsKeptForTheAccount() {
        ActivityController<CMailSettingsFolderPushV6Activity> controller = openSettings();
        DtCommonListItemView account = controller.get().findViewById(R.id.account_toggle_item);
        assertTrue(account.getSwitch().g());

        account.getSwitch().setChecked(false);
        // The folder section must be hidden as soon as the switch changes, before the page closes.
        assertFalse(controller.get().findViewById(R.id.inner_account_settings_layout).isShown());
        controller.pause().stop().destroy();

        // No looper idle follows destroy here, so the account-level flag read through
        // PermissionChecker2 must already be set when the page closes.
        assertFalse(unnamed.PermissionChecker2.isPushEnabled(ACCOUNT));
    }

    @Test
    public void scrollingTheFolderListKeepsThePushOfEachFolder() {
        // The server login and the 30 custom folders come before openSettings so that the list
        // loads them all, with only F0 marked for push.
        MailServer.get().login(ACCOUNT, "Bea");
        for (int i = 0; i < 30; i++) {
            MailServer.get().addFolder(ACCOUNT, "F" + i, "Folder " + i, FolderModel.TYPE_CUSTOM);
        }
        MailServer.get().setPush(ACCOUNT, "F0", true);
        ActivityController<CMailSettingsFolderPushV6Activity> controller = openSettings();
        ListView list = controller.get().findViewById(R.id.list);

        // Scrolling by one full list height pushes the first rows off screen, and the check below
        // confirms that the scroll really moved, so F0's row has left the visible list before the
        // page closes.
        list.scrollListBy(list.getHeight());
        ShadowLooper.idleMainLooper();
        assertTrue(list.getFirstVisiblePosition() > 0);
        controller.pause().stop().destroy();

        assertTrue(MailServer.get().folder(ACCOUNT, "F0").push);
    }
}
