/*
 * Tests the signed-in user's own profile page. It checks the nick on the Name row, a nick changed
 * on the change page and then shown on the profile, and the personality-type row. A tap on that
 * row logs the membership wall instead of opening the settings. openMyProfile seeds the user,
 * signs in, and has PageNavigator open the own profile with null arguments from a host activity.
 * It resolves the intent that was started and builds the page from it. Results are read from views
 * and, for the wall, from log messages captured by ShadowLog.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.contact.activities.ChangeNickActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.profile.MyProfileActivity;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PageNavigator;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * The host is built but not set up. It only serves as the context whose started intents the
     * shadow records. Every user opened here gets the same phone number.
     */
    private static ActivityController<MyProfileActivity> openMyProfile(long uid, String nick) {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(uid, nick, "13700000000");
        AuthService.getInstance().login(uid, nick);
        MyProfileActivity host = Robolectric.buildActivity(MyProfileActivity.class).get();
        PageNavigator.openUserProfile(host, null, null);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MyProfileActivity.class.getName(), intent.resolveActivity(
                ApplicationProvider.getApplicationContext().getPackageManager()).getClassName());
        // The page is set up from the resolved intent and the looper idled, so the nick is loaded
        // before the first read.
        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The nick the Name row draws on its right side ("" when the value is not on screen). */
    private static String nickShown(MyProfileActivity page) {
        DtCommonListItemView nick = page.findViewById(R.id.item_profile_nick);
        TextView value = nick.getActionTitle();
        // A value view that exists but is hidden, detached or not laid out to a nonzero size
        // counts as not drawn.
        boolean drawn = value.isShown() && value.isAttachedToWindow() && value.getWidth() > 0 && value.getHeight() > 0;
        return drawn ? value.getText().toString() : "";
    }

    @Test
    public void myProfileShowsTheNickAndANickChangedOnItsPage() {
        ActivityController<MyProfileActivity> controller = openMyProfile(9101, "Nia");
        MyProfileActivity page = controller.get();
        assertEquals("Nia", nickShown(page));

        // Tapping the Name row must start the change page, which the test then builds from that
        // intent.
        page.findViewById(R.id.item_profile_nick).performClick();
        Intent nickPage = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(nickPage);
        ChangeNickActivity change = Robolectric.buildActivity(ChangeNickActivity.class, nickPage).setup().get();
        // The nick is typed into the field with id et_pwd_input.
        EditText field = change.findViewById(R.id.et_pwd_input);
        field.setText("Nina");
        change.findViewById(R.id.btn_confirm).performClick();
        // Idling lets the save set off by confirm complete. The page is expected to be finishing
        // afterwards.
        ShadowLooper.idleMainLooper();
        assertTrue(change.isFinishing());

        // The profile is not rebuilt. A pause and resume of the same page must be enough for it to
        // show the new nick.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("Nina", nickShown(page));
    }

    @Test
    public void thePersonalityTypeNeedsTheMembershipAndShowsItsWallWithoutIt() {
        MyProfileActivity page = openMyProfile(9201, "Oto").get();
        // Drops the logs written while the page opened, so only the tap's messages are checked.
        ShadowLog.clear();
        // the row shows on the profile; a tap asks for the membership
        assertTrue(page.findViewById(R.id.item_profile_mbti).isShown());
        page.findViewById(R.id.item_profile_mbti).performClick();

        // Each flag is set if any log message holds its marker.
        boolean wall = false;
        boolean settingsOpened = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            wall |= item.msg.contains("My_Profile_MBTI_VIP_wall");
            settingsOpened |= item.msg.contains("My_Profile_MBTI_GotoSelfMbtiSettings");
        }
        assertTrue(wall);
        assertFalse(settingsOpened);
        // Hitting the wall starts no activity, so no settings page opens.
        assertEquals(null, Shadows.shadowOf(page).getNextStartedActivity());
    }
}
