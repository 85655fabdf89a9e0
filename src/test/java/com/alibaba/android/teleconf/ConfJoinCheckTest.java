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
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfCreateParams;
import unnamed.ConfInitHelper;
import unnamed.ConfPermissionUtils;
import unnamed.R;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class ConfJoinCheckTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        joinIntent.multiClientCount = 1;
        ActivityController<TeleConfMultiClientCheckActivity> controller = open(joinIntent);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        assertNotNull(session);
        assertEquals(conf.confId, session.getConfId());
        assertTrue(session.isActivated());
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

    @Test
    public void joiningAMeetingTheUserIsInOnAnotherDeviceOpensTheCheck() {
        AuthService.getInstance().login(1L, "tester");
        MoziConfInfoObject conf = create("Planning");
        MoziConfUserModel otherDevice = new MoziConfUserModel();
        otherDevice.userId = ConfPermissionUtils.getSelfUid();
        otherDevice.deviceId = "tablet-of-the-user";
        ServiceLocator.get(MoziConfAppService.class).joinConf(conf.confId, otherDevice, new RequestCallback<MoziConfInfoModel>() {
            @Override
            public void onLoadSuccess(MoziConfInfoModel result) {
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        idle();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        TelConfInterface.getInstance().navToJoinScheduledConf2(activity, conf.confId, null, null, null, null);
        idle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(TeleConfMultiClientCheckActivity.class.getName(), opened.getComponent().getClassName());

        // the check tells of the other device and joins here too with the microphone and camera closed
        Robolectric.buildActivity(TeleConfMultiClientCheckActivity.class, opened).setup();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.conf_multi_client_message, 1),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        assertEquals(conf.confId, session.getConfId());
        assertTrue(!session.isMicOpen() && !session.isCameraOpen());
        session.leave();
        idle();
    }
}
