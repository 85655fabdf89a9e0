package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfCommand;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ServiceContributors;
import com.alibaba.android.mozisdk.conf.virtualbg.IVBReviewListener;
import com.alibaba.android.mozisdk.conf.virtualbg.ITextToImageTaskPushListener;
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ApiError;
import unnamed.BaseJoinConfCallback;
import unnamed.ConfCreateParams;
import unnamed.ConfInitHelper;
import unnamed.ConfSessionUtils;
import unnamed.LockAllUserActionCommand;
import unnamed.R;

/** The meeting's behaviours given to each session, and the host's command pausing the members' own actions. */
@RunWith(RobolectricTestRunner.class)
public class MeetingBehavioursTest {

    /** A session's virtual background service that counts the conference backgrounds applied. */
    public static final class CountingVirtualBackground implements VirtualBackgroundService {
        static int applied;

        @Override
        public void setSelectedVirtualBg(String path) {
        }

        @Override
        public void saveSelectedVirtualBg(String path) {
        }

        @Override
        public void addTextToImageTaskPushListener(ITextToImageTaskPushListener listener) {
        }

        @Override
        public void removeTextToImageTaskPushListener(ITextToImageTaskPushListener listener) {
        }

        @Override
        public String getConfVBSetting() {
            return null;
        }

        @Override
        public void applyConfVBSetting() {
            applied++;
        }

        @Override
        public void addVBSecurityReviewListener(IVBReviewListener listener) {
        }
    }

    private static volatile boolean counting;

    static {
        ServiceContributors.register(session -> counting
                ? Collections.singletonList(new ServiceContributors.ServiceRegistry(VirtualBackgroundService.class, CountingVirtualBackground.class))
                : Collections.<ServiceContributors.ServiceRegistry>emptyList());
    }

    private static final class Answer<T> implements Callback<T>, DDCallback<T> {
        final List<T> values = new ArrayList<>();

        @Override
        public void onSuccess(T result) {
            values.add(result);
        }

        @Override
        public void onException(String code, String reason) {
        }

        @Override
        public void onFail(ApiError e) {
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leave() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null) {
            session.leave();
            idle();
        }
        counting = false;
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "is_virtual_background_enabled", false, null);
    }

    private static IConfSession joinMeeting() {
        ConfCreateParams params = new ConfCreateParams();
        params.title = "Behaviours";
        params.bizType = "conf";
        Answer<MoziConfInfoObject> created = new Answer<>();
        ConfInitHelper.createConf(params, created);
        idle();
        Answer<IConfSession> blank = new Answer<>();
        ConfEngine.getInstance().newBlankConf(new NewBlankConfRequest(ConfType.VideoConf, "conf"), blank);
        idle();
        IConfSession session = blank.values.get(0);
        ConfSessionUtils.joinConf(session, new JoinConfRequest(created.values.get(0).confId), new BaseJoinConfCallback() {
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
    public void aMeetingAppliesTheConferenceBackgroundOnceRunningOnlyWhereVirtualBackgroundsAreOn() {
        counting = true;
        CountingVirtualBackground.applied = 0;
        joinMeeting().leave();
        idle();
        assertEquals(0, CountingVirtualBackground.applied);

        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "is_virtual_background_enabled", true, null);
        IConfSession session = joinMeeting();
        assertEquals(IConfSession.ConfState.Running, session.getState());
        assertEquals(1, CountingVirtualBackground.applied);
    }

    @Test
    public void theHostsLockTellsTheMemberTheirActionsArePaused() {
        IConfSession session = joinMeeting();
        new LockAllUserActionCommand().onCommand(session, new ConfCommand(ConfCommand.CommandType.LockAllUserAction, "1"));
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dt_conf_pause_participant_action_already),
                ShadowToast.getTextOfLatestToast());
    }
}
