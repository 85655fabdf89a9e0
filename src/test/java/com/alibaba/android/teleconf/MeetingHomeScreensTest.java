/*
 * Checks the meeting home screens and the ways into the call settings page. Each test signs in as
 * user 1 first and signs out afterwards. openMeetingHome builds the app home, asks
 * TelConfInterface for the conference list link, checks which activity the link resolves to, and
 * builds that activity from a copy of the link made explicit. Title buttons are found by content
 * description and popup lists by a recursive search; each started page is read from Robolectric's
 * record of started intents and built by hand. Tests cover the title buttons for users outside and
 * inside an organisation, the title more sheet shown directly and after recreation, the settings
 * switch reached from the home tab, and the redirect behind the conference-list link.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.FernTabSeatAppView;
import com.alibaba.android.teleconf.activities.TeleConfHomeFragmentActivity;
import com.alibaba.android.teleconf.activities.TeleConfHomeV3Activity;
import com.alibaba.android.teleconf.activities.TeleVideoConfRecordActivity;
import com.alibaba.android.teleconf.home.ui.ConfHomeFragmentV2;
import com.alibaba.android.teleconf.home.ui.ConfHomeTitleMoreDialog;
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import unnamed.R;
import unnamed.ServiceLocator;
import unnamed.SettingsReader;

@RunWith(RobolectricTestRunner.class)
public class MeetingHomeScreensTest {

    @Before
    public void signIn() {
        AuthService.getInstance().login(1L, "tester");
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Resolving the facade's intent through the package manager confirms it targets
     * TeleConfHomeV3Activity; the copy with an explicit class keeps the link's data and extras so
     * Robolectric can build it.
     */
    private static TeleConfHomeV3Activity openMeetingHome() {
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TelConfInterface.getInstance().navToConferenceListV2(home, null);
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(TeleConfHomeV3Activity.class.getName(),
                link.resolveActivity(home.getPackageManager()).getClassName());
        TeleConfHomeV3Activity meetingHome = Robolectric.buildActivity(TeleConfHomeV3Activity.class,
                new Intent(link).setClass(home, TeleConfHomeV3Activity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return meetingHome;
    }

    /**
     * Returns the first view in the title bar whose content description matches the string, or
     * null when none does; tests use null to assert that a button is absent.
     */
    private static View titleButton(TeleConfHomeV3Activity meetingHome, int description) {
        ArrayList<View> found = new ArrayList<>();
        meetingHome.oneBoxView.findViewsWithText(found, meetingHome.getString(description),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void theMeetingHomeTitleOpensTheCallSettingsThroughTheMoreMenuForOrganisationMembers() {
        // someone in no organisation gets the settings button itself
        TeleConfHomeV3Activity meetingHome = openMeetingHome();
        // No more button is shown for that user, and the settings button's click starts the
        // settings page directly.
        assertEquals(null, titleButton(meetingHome, R.string.dt_common_more));
        titleButton(meetingHome, R.string.dt_conference_setting).performClick();
        assertEquals(TeleConfHomeFragmentActivity.class.getName(),
                shadowOf(meetingHome).getNextStartedActivity().getComponent().getClassName());

        // The contact service from the ServiceLocator is cast to ContactServer to add a user, an
        // organisation and a membership; that user then signs in and the meeting home is rebuilt
        // for an organisation member.
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(2401, "Ann", "13800002401");
        server.addOrg(51, "Quay Co", "corp51");
        server.addMember(51, 2401, false);
        AuthService.getInstance().login(2401, "Ann");
        meetingHome = openMeetingHome();
        // For a member the settings button gives way to the more button, whose popup is read as
        // the latest popup window the application's shadow recorded.
        assertEquals(null, titleButton(meetingHome, R.string.dt_conference_setting));
        titleButton(meetingHome, R.string.dt_common_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView items = findList(menu.getContentView());
        // The popup list holds two items; clicking the first dismisses the popup and starts the
        // settings page.
        assertEquals(2, items.getAdapter().getCount());
        items.performItemClick(null, 0, items.getAdapter().getItemId(0));
        assertTrue(!menu.isShowing());
        Intent settings = shadowOf(meetingHome).getNextStartedActivity();
        assertEquals(TeleConfHomeFragmentActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void theTitleMoreSheetOpensTheCallSettingsWithItsConversation() {
        // no first-commit page shows the sheet: it is shown as its companion does
        TeleConfHomeV3Activity meetingHome = openMeetingHome();
        // show3 takes the fragment manager, a long value and a conversation id; the sheet is found
        // by its tag once idling has committed the transaction.
        ConfHomeTitleMoreDialog.show3(meetingHome.getSupportFragmentManager(), 51L, "cid-7");
        shadowOf(Looper.getMainLooper()).idle();
        ConfHomeTitleMoreDialog sheet = (ConfHomeTitleMoreDialog)
                meetingHome.getSupportFragmentManager().findFragmentByTag("conf_home_title_more");
        // getRootView from one known item gives the dialog's whole view tree for the lookups that
        // follow.
        View content = sheet.getDialog().findViewById(R.id.item_conf_setting).getRootView();
        // With these arguments the organisation usage warning row stays GONE.
        assertEquals(View.GONE, content.findViewById(R.id.item_org_usage_warn).getVisibility());
        content.findViewById(R.id.item_conf_setting).performClick();
        Intent settings = shadowOf(meetingHome).getNextStartedActivity();
        assertEquals(TeleConfHomeFragmentActivity.class.getName(), settings.getComponent().getClassName());
        // The id is only required to appear somewhere in the extras' string form, so the key it is
        // stored under does not matter; the message prints the extras on failure.
        assertTrue(String.valueOf(settings.getExtras()), String.valueOf(settings.getExtras()).contains("cid-7"));
    }

    @Test
    public void theTitleMoreSheetKeepsItsConversationWhenItsPageIsMadeAgain() {
        // A controller is kept so the page can be recreated; it is built from the meeting home's
        // intent so it starts like the first page.
        ActivityController<TeleConfHomeV3Activity> controller = Robolectric.buildActivity(
                TeleConfHomeV3Activity.class, openMeetingHome().getIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ConfHomeTitleMoreDialog.show3(controller.get().getSupportFragmentManager(), 51L, "cid-7");
        shadowOf(Looper.getMainLooper()).idle();

        // as after a rotation: the framework makes the sheet again
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate replaces the activity, so the new instance is fetched from the controller; the
        // sheet the framework restored must still put cid-7 in the intent it starts.
        TeleConfHomeV3Activity meetingHome = controller.get();
        ConfHomeTitleMoreDialog sheet = (ConfHomeTitleMoreDialog)
                meetingHome.getSupportFragmentManager().findFragmentByTag("conf_home_title_more");
        sheet.getDialog().findViewById(R.id.item_conf_setting).performClick();
        Intent settings = shadowOf(meetingHome).getNextStartedActivity();
        assertEquals(TeleConfHomeFragmentActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(String.valueOf(settings.getExtras()), String.valueOf(settings.getExtras()).contains("cid-7"));
    }

    /**
     * Depth-first search for the first ListView in a view tree, checking the view itself first and
     * then each child in order; returns null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMeetingsTabOpensTheCallSettingsWhereASwitchIsStored() {
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        FernTabSeatAppView tabBar = home.findViewById(com.alibaba.android.rimet.R.id.home_tab_bar);
        // Clicks the tab bar's child at index 3 and idles so that tab's content is in the window
        // before the search.
        tabBar.tabContainer.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, home.getString(R.string.dt_conference_setting),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Exactly one view with the settings description must be in the window, so the click
        // cannot land on a duplicate.
        assertEquals(1, found.size());
        found.get(0).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TeleConfHomeFragmentActivity.class.getName(), opened.getComponent().getClassName());
        TeleConfHomeFragmentActivity settings = Robolectric.buildActivity(TeleConfHomeFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.dt_video_talk_and_conf_setting), settings.oneBoxView.getTitleView().getText().toString());
        DtCommonListItemView mirror = settings.findViewById(R.id.conf_manage_item_cam_mirror);
        mirror.getSwitch().setChecked(true);
        // The switch is expected to store the VideoMirror setting at once, since SettingsReader
        // reads it with no idling.
        assertTrue(SettingsReader.getSetting(TeleSettingKey.VideoMirror).isEnabled());
    }

    @Test
    public void theConferenceListAddressOpensTheMeetingHomeOnItsRecordTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Started from the Application rather than an activity, so the intent is read from the
        // application's shadow.
        TelConfInterface.getInstance().navToConferenceList(app, null);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(TeleVideoConfRecordActivity.class.getName(),
                link.resolveActivity(app.getPackageManager()).getClassName());

        TeleVideoConfRecordActivity redirect = Robolectric.buildActivity(TeleVideoConfRecordActivity.class,
                new Intent(link).setClass(app, TeleVideoConfRecordActivity.class)).setup().get();
        // The record activity only redirects: it finishes during setup and starts the meeting home
        // with a tab id extra of 2 and the link's data string as navigation_raw_uri.
        assertTrue(redirect.isFinishing());
        Intent homeIntent = shadowOf(redirect).getNextStartedActivity();
        assertEquals(TeleConfHomeV3Activity.class.getName(), homeIntent.getComponent().getClassName());
        assertEquals(2, homeIntent.getIntExtra("k_conf_home_tab_id", 0));
        assertEquals(link.getDataString(), homeIntent.getStringExtra("navigation_raw_uri"));

        TeleConfHomeV3Activity meetingHome = Robolectric.buildActivity(TeleConfHomeV3Activity.class, homeIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Once built from the redirect intent, the home's container must hold a
        // ConfHomeFragmentV2.
        assertNotNull(meetingHome.getSupportFragmentManager().findFragmentById(R.id.tele_conf_home_container));
        assertTrue(meetingHome.getSupportFragmentManager().findFragmentById(R.id.tele_conf_home_container) instanceof ConfHomeFragmentV2);
    }
}
