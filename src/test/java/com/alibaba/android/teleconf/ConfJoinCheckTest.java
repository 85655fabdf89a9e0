/*
 * Robolectric tests of joining a meeting the user may already be in on other devices. They create
 * meetings through the app's helpers or through MoziConfAppService, join them from other device
 * ids and open the check page directly or from the home screen's Meetings tab. The tests then
 * press the check dialog's buttons and read the session in ConfEngine. Tests that create their own
 * meetings end them in finally blocks so that no later test finds them.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleConfMultiClientCheckActivity;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfSettingModel;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.FernTabSeatAppView;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfCreateParams;
import unnamed.ConfInitHelper;
import unnamed.ConfPermissionUtils;
import unnamed.R;
import unnamed.ServiceLocator;

/**
 * Meetings created here live in services shared by the tests, so each test uses its own meeting
 * title.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfJoinCheckTest {

    /**
     * Runs the work posted to the main looper, where callbacks and dialogs arrive.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates a meeting with ConfInitHelper and collects the result through the callback. If the
     * creation fails or the callback has not run by the time the looper is idle, created.get(0)
     * throws and the test fails.
     */
    private static MoziConfInfoObject create(String title) {
        ConfCreateParams params = new ConfCreateParams();
        params.title = title;
        params.bizType = "conf";
        final List<MoziConfInfoObject> created = new ArrayList<>();
        ConfInitHelper.createConf(params, new Callback<MoziConfInfoObject>() {
            @Override
            public void onSuccess(MoziConfInfoObject result) {
                created.add(result);
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        idle();
        return created.get(0);
    }

    private static ActivityController<TeleConfMultiClientCheckActivity> open(JoinConfIntent joinIntent) {
        // The check page reads its JoinConfIntent from the "join_intent" extra.
        Intent intent = new Intent().putExtra("join_intent", joinIntent);
        ActivityController<TeleConfMultiClientCheckActivity> controller =
                Robolectric.buildActivity(TeleConfMultiClientCheckActivity.class, intent).setup();
        idle();
        return controller;
    }

    @Test
    public void joiningOnThisDeviceTooJoinsTheMeetingWithCameraAndMicClosed() {
        MoziConfInfoObject conf = create("Weekly");
        JoinConfIntent joinIntent = new JoinConfIntent();
        joinIntent.confId = conf.confId;
        joinIntent.supportMultiClient = true;
        // The intent marks the meeting as allowing several devices and counts one device already
        // in it.
        joinIntent.multiClientCount = 1;
        ActivityController<TeleConfMultiClientCheckActivity> controller = open(joinIntent);

        // The check page's dialog is the latest dialog Robolectric recorded.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        // The positive button joins on this device as well.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        assertNotNull(session);
        assertEquals(conf.confId, session.getConfId());
        assertTrue(session.isActivated());
        // The join on this device keeps both the camera and the microphone closed.
        assertTrue(!session.isCameraOpen() && !session.isMicOpen());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void cancellingTheCheckJoinsNothingAndClosesThePage() {
        MoziConfInfoObject conf = create("Standup");
        JoinConfIntent joinIntent = new JoinConfIntent();
        joinIntent.confId = conf.confId;
        joinIntent.supportMultiClient = true;
        ActivityController<TeleConfMultiClientCheckActivity> controller = open(joinIntent);

        // Cancelling the dialog works like dismissing it: no join is made and the page finishes.
        ShadowAlertDialog.getLatestDialog().cancel();
        idle();

        assertNull(ConfEngine.getInstance().getActiveSession());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void withoutAJoinIntentThePageClosesAtOnce() {
        ActivityController<TeleConfMultiClientCheckActivity> controller =
                Robolectric.buildActivity(TeleConfMultiClientCheckActivity.class, new Intent()).setup();
        assertTrue(controller.get().isFinishing());
    }

    /** The user's other device joins the meeting on the meeting server, as that device does. */
    private static void joinFromOtherDevice(String confId, String deviceId) {
        MoziConfUserModel otherDevice = new MoziConfUserModel();
        // The joining user is the signed-in user, and the separate device id makes it another of
        // that user's devices.
        otherDevice.userId = ConfPermissionUtils.getSelfUid();
        otherDevice.deviceId = deviceId;
        MeetingSessions.Holder<MoziConfInfoModel> joined = new MeetingSessions.Holder<>();
        ServiceLocator.get(MoziConfAppService.class).joinConf(confId, otherDevice, joined);
        MeetingSessions.await(joined);
    }

    /** The meeting ends for all (its host ends it), so that no other test finds it. */
    private static void end(String confId) {
        // The flag set to true, with the signed-in user's id, is how these tests end a meeting for
        // all.
        ServiceLocator.get(MoziConfAppService.class).leaveConf(confId, ConfPermissionUtils.getSelfUid(), true,
                new RequestCallback<Boolean>() {
                    @Override
                    public void onLoadSuccess(Boolean result) {
                    }

                    @Override
                    public void onException(String code, String reason, Throwable throwable) {
                        // it has ended already
                    }
                });
        idle();
    }

    /** Whether the view is drawn: visible, in a window and of some size. */
    private static boolean shown(View view) {
        return view != null && view.isShown() && view.isAttachedToWindow() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The home screen's Meetings tab opened anew: its list, laid out. */
    private static RecyclerView meetingsTab(HomeActivityV2 home) {
        FernTabSeatAppView tabBar = home.findViewById(com.alibaba.android.rimet.R.id.home_tab_bar);
        tabBar.tabContainer.getChildAt(0).performClick();
        tabBar.tabContainer.getChildAt(3).performClick();
        idle();
        RecyclerView list = home.findViewById(com.alibaba.android.rimet.R.id.tele_conf_home_meeting_list);
        // The list is scrolled back to the top, so a search starts at the first row even after an
        // earlier search scrolled it.
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The row of the list titled so, scrolled to as a user scrolls to it; null when the list has none. */
    private static View rowOf(RecyclerView list, String title) {
        // Searches up to 20 screens, scrolling 1500 pixels and laying the list out again after
        // each step so that new rows are created. Rows are matched by their title view, and the
        // method returns null when none of those screens has the title.
        for (int page = 0; page < 20; page++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView titleView = list.getChildAt(i).findViewById(R.id.title);
                if (titleView != null && title.equals(titleView.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, 1500);
            list.layout(0, 0, 1080, 1920);
        }
        return null;
    }

    /**
     * On the home screen's Meetings tab, the join button of the running meeting of the title is
     * tapped: the check page it opens shows its dialog.
     */
    private static AlertDialog tapJoinOnMeetingsTab(HomeActivityV2 home, String title) {
        // The assertion fails with the missing title rather than with a NullPointerException.
        View row = rowOf(meetingsTab(home), title);
        assertNotNull(title + " is listed", row);
        View join = row.findViewById(R.id.action_btn);
        // The join button must be drawn, not only present, as a user would see it.
        assertTrue(shown(join));
        join.performClick();
        idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(TeleConfMultiClientCheckActivity.class.getName(), opened.getComponent().getClassName());
        // Robolectric records the intent but does not start the activity, so the check page is
        // built from the intent and its dialog is read after the looper runs.
        Robolectric.buildActivity(TeleConfMultiClientCheckActivity.class, opened).setup();
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void joiningAMeetingTheUserIsInOnTwoOtherDevicesKeepsThemInOrMovesItHere() {
        // Signs in with user id 1, so that the other devices and the meeting all belong to this
        // user.
        AuthService.getInstance().login(1L, "tester");
        MoziConfInfoObject conf = create("Roadmap");
        joinFromOtherDevice(conf.confId, "tablet-of-the-user");
        joinFromOtherDevice(conf.confId, "laptop-of-the-user");
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        try {
            // the check tells of both other devices and joins here too with the microphone and camera closed
            AlertDialog dialog = tapJoinOnMeetingsTab(home, "Roadmap");
            // The message is formatted with 2, the count of the user's other devices.
            assertEquals(home.getString(R.string.conf_multi_client_message, 2), shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            IConfSession session = ConfEngine.getInstance().getCurrentSession();
            assertEquals(conf.confId, session.getConfId());
            // The positive button joins here as well, with the microphone and camera closed.
            assertTrue(!session.isMicOpen() && !session.isCameraOpen());

            // leaving on this device leaves the user in on the two others: the meeting still runs
            // and the check counts them again
            session.leave();
            idle();
            // After leaving here, the meeting still runs, and the check again counts two other
            // devices.
            dialog = tapJoinOnMeetingsTab(home, "Roadmap");
            assertEquals(home.getString(R.string.conf_multi_client_message, 2), shadowOf(dialog).getMessage().toString());

            // moved to this device, the others leave: leaving here, the last device, ends it
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            session = ConfEngine.getInstance().getCurrentSession();
            assertEquals(conf.confId, session.getConfId());
            session.leave();
            idle();
            View row = rowOf(meetingsTab(home), "Roadmap");
            // A missing row, or a row with no join button, means the meeting no longer runs.
            assertTrue("it runs no more", row == null || row.findViewById(R.id.action_btn) == null);
        } finally {
            end(conf.confId);
        }
    }

    @Test
    public void joiningAMeetingOfOneDeviceMovesItHereFromTheOtherDevice() {
        AuthService.getInstance().login(1L, "tester");
        MoziConfInfoModel request = new MoziConfInfoModel();
        request.title = "Board review";
        request.confType = "conf";
        request.confSettingModel = new MoziConfSettingModel();
        // With several devices turned off, the meeting allows the user on one device only.
        request.confSettingModel.multiClientEnabled = false;
        MeetingSessions.Holder<MoziConfInfoObject> created = new MeetingSessions.Holder<>();
        ServiceLocator.get(MoziConfAppService.class).createConf(request, created);
        MoziConfInfoObject conf = MeetingSessions.await(created);
        joinFromOtherDevice(conf.confId, "tablet-of-the-user");
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        try {
            AlertDialog dialog = tapJoinOnMeetingsTab(home, "Board review");
            // The single-device message is shown instead of a count of other devices.
            assertEquals(home.getString(R.string.conf_single_client_message), shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            IConfSession session = ConfEngine.getInstance().getCurrentSession();
            assertEquals(conf.confId, session.getConfId());
            // The positive button moves the meeting to this device, and the session here becomes
            // active.
            assertTrue(session.isActivated());

            // the tablet was taken out: leaving here, the user's last device, ends the meeting
            session.leave();
            idle();
            View row = rowOf(meetingsTab(home), "Board review");
            // Leaving from the user's last device ends the meeting, so its row has no join button
            // or is gone from the list.
            assertTrue("it runs no more", row == null || row.findViewById(R.id.action_btn) == null);
        } finally {
            end(conf.confId);
        }
    }
}
