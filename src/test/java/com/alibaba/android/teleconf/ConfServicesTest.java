package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.asr.AsrService;
import com.alibaba.android.mozisdk.device.PhoneStateService;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiError;
import unnamed.BaseJoinConfCallback;
import unnamed.ConfCreateParams;
import unnamed.ConfInitHelper;
import unnamed.ConfSessionUtils;
import unnamed.RoomCodeRequest;

@RunWith(RobolectricTestRunner.class)
public class ConfServicesTest {

    /** Records what a callback was answered with. */
    private static final class Answer<T> implements Callback<T>, DDCallback<T> {
        final List<T> values = new ArrayList<>();
        String error;

        @Override
        public void onSuccess(T result) {
            values.add(result);
        }

        @Override
        public void onException(String code, String reason) {
            error = code;
        }

        @Override
        public void onFail(ApiError e) {
            error = e.getCode();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MoziConfInfoObject create(String title) {
        ConfCreateParams params = new ConfCreateParams();
        params.title = title;
        params.bizType = "conf";
        Answer<MoziConfInfoObject> created = new Answer<>();
        ConfInitHelper.createConf(params, created);
        idle();
        return created.values.get(0);
    }

    private static IConfSession join(MoziConfInfoObject conf) {
        Answer<IConfSession> blank = new Answer<>();
        ConfEngine.getInstance().newBlankConf(new NewBlankConfRequest(ConfType.VideoConf, "conf"), blank);
        idle();
        IConfSession session = blank.values.get(0);
        ConfSessionUtils.joinConf(session, new JoinConfRequest(conf.confId), new BaseJoinConfCallback() {
            @Override
            public void showJoinedRoom() {
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
        idle();
        return session;
    }

    @Test
    public void runningConferenceRunsPhoneStateAndTranscriptionWithoutLicence() {
        IConfSession session = join(create("Weekly"));
        assertEquals(IConfSession.ConfState.Running, session.getState());
        assertNotNull(session.getAPI(PhoneStateService.class));

        AsrService asr = session.getAPI(AsrService.class);
        assertNotNull(asr);
        Answer<MoziQueryLicenseInfoResultModel> license = new Answer<>();
        asr.queryLicense(AsrService.AI_AGENT_SCENE, license);
        assertFalse(license.values.get(0).hasLicense);
        Answer<Object> started = new Answer<>();
        asr.startAsr(AsrService.AI_AGENT_SCENE, false, started);
        assertEquals("403", started.error);

        session.leave();
        idle();
        assertEquals(IConfSession.ConfState.Ended, session.getState());
        assertNull(session.getAPI(AsrService.class));
    }

    @Test
    public void roomCodeFindsOnlyARunningConference() {
        MoziConfInfoObject conf = create("Standup");
        assertEquals(11, conf.roomCode.length());
        RoomCodeRequest request = new RoomCodeRequest();
        request.roomCode = conf.roomCode;
        Answer<MoziConfInfoObject> found = new Answer<>();
        ConfInitHelper.getConfInfoByRoomCode(request, false, "test", found);
        idle();
        assertEquals(conf.confId, found.values.get(0).confId);
        assertEquals(Integer.valueOf(200), found.values.get(0).resultCode);

        IConfSession session = join(conf);
        session.terminate();
        idle();
        Answer<MoziConfInfoObject> ended = new Answer<>();
        ConfInitHelper.getConfInfoByRoomCode(request, false, "test", ended);
        idle();
        assertEquals(Integer.valueOf(404), ended.values.get(0).resultCode);
    }
}
