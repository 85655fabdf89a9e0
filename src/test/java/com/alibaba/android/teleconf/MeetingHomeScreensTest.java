package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.FernTabSeatAppView;
import com.alibaba.android.teleconf.activities.TeleConfHomeFragmentActivity;
import com.alibaba.android.teleconf.activities.TeleConfHomeV3Activity;
import com.alibaba.android.teleconf.activities.TeleVideoConfRecordActivity;
import com.alibaba.android.teleconf.home.ui.ConfHomeFragmentV2;
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.wukong.auth.AuthService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.R;
import unnamed.SettingsReader;

@RunWith(RobolectricTestRunner.class)
public class MeetingHomeScreensTest {

    @Before
    public void signIn() {
        AuthService.getInstance().login(1L, "tester");
    }

    @Test
    public void theMeetingsTabOpensTheCallSettingsWhereASwitchIsStored() {
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        FernTabSeatAppView tabBar = home.findViewById(com.alibaba.android.rimet.R.id.home_tab_bar);
        tabBar.tabContainer.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, home.getString(R.string.dt_conference_setting),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        found.get(0).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TeleConfHomeFragmentActivity.class.getName(), opened.getComponent().getClassName());
        TeleConfHomeFragmentActivity settings = Robolectric.buildActivity(TeleConfHomeFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.dt_video_talk_and_conf_setting), settings.oneBoxView.getTitleView().getText().toString());
        DtCommonListItemView mirror = settings.findViewById(R.id.conf_manage_item_cam_mirror);
        mirror.getSwitch().setChecked(true);
        assertTrue(SettingsReader.getSetting(TeleSettingKey.VideoMirror).isEnabled());
    }

    @Test
    public void theConferenceListAddressOpensTheMeetingHomeOnItsRecordTab() {
        Application app = RuntimeEnvironment.getApplication();
        TelConfInterface.getInstance().navToConferenceList(app, null);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(TeleVideoConfRecordActivity.class.getName(),
                link.resolveActivity(app.getPackageManager()).getClassName());

        TeleVideoConfRecordActivity redirect = Robolectric.buildActivity(TeleVideoConfRecordActivity.class,
                new Intent(link).setClass(app, TeleVideoConfRecordActivity.class)).setup().get();
        assertTrue(redirect.isFinishing());
        Intent homeIntent = shadowOf(redirect).getNextStartedActivity();
        assertEquals(TeleConfHomeV3Activity.class.getName(), homeIntent.getComponent().getClassName());
        assertEquals(2, homeIntent.getIntExtra("k_conf_home_tab_id", 0));
        assertEquals(link.getDataString(), homeIntent.getStringExtra("navigation_raw_uri"));

        TeleConfHomeV3Activity meetingHome = Robolectric.buildActivity(TeleConfHomeV3Activity.class, homeIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(meetingHome.getSupportFragmentManager().findFragmentById(R.id.tele_conf_home_container));
        assertTrue(meetingHome.getSupportFragmentManager().findFragmentById(R.id.tele_conf_home_container) instanceof ConfHomeFragmentV2);
    }
}
