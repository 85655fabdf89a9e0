package com.alibaba.android.teleconf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.TeleConfFloatView;
import com.alibaba.android.teleconf.server.MeetingServer;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ApiError;
import unnamed.BaseJoinConfCallback;
import unnamed.ConfCreateParams;
import unnamed.ConfInitHelper;
import unnamed.ConfSessionUtils;
import unnamed.ServiceLocator;

/** A meeting of the signed-in user: made on the meeting server with its callees and joined in a new session, as the app does. */
final class MeetingSessions {
    private MeetingSessions() {
    }

    /** Records what a callback was answered with: its values, or the code of its error. */
    static final class Answer<T> implements Callback<T>, DDCallback<T> {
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

    /** The running session of a new meeting of the title, calling the callees. */
    static IConfSession join(String title, Long... callees) {
        return join(create(title, callees));
    }

    /** A new meeting of the title on the meeting server, calling the callees. */
    static MoziConfInfoObject create(String title, Long... callees) {
        ConfCreateParams params = new ConfCreateParams();
        params.title = title;
        params.bizType = "conf";
        params.calleeList = Arrays.asList(callees);
        Answer<MoziConfInfoObject> created = new Answer<>();
        ConfInitHelper.createConf(params, created);
        idle();
        return created.values.get(0);
    }

    /** The meeting joined in a new session, which runs then. */
    static IConfSession join(MoziConfInfoObject conf) {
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

    /** The session the engine holds now is left. */
    static void leaveCurrent() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null) {
            session.leave();
            idle();
        }
    }

    /** Signs the user in as the test's own; answers who was signed in before (0: nobody), for {@link #signBackIn}. */
    static long signIn(long uid) {
        long before = AuthService.getInstance().getOpenId();
        AuthService.getInstance().login(uid, "tester");
        return before;
    }

    /** The user signed in before the test is signed in again, or nobody. */
    static void signBackIn(long before) {
        if (before != 0) {
            AuthService.getInstance().login(before, null);
        } else {
            AuthService.getInstance().logout();
        }
    }

    /** The session the engine holds now, if any, is destroyed. */
    static void destroyCurrent() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null) {
            session.destroy();
        }
        idle();
    }

    /** The meeting's floating window on the screen, or null; there is one at a time. */
    static TeleConfFloatView floatWindow() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(wm);
        TeleConfFloatView found = null;
        for (View view : shadow.getViews()) {
            if (view instanceof TeleConfFloatView) {
                Assert.assertNull("one floating window at a time", found);
                found = (TeleConfFloatView) view;
            }
        }
        return found;
    }

    /** Holds what a meeting server call answered; an error fails the test. */
    static final class Holder<T> extends RequestCallback<T> {
        T value;

        @Override
        public void onLoadSuccess(T result) {
            value = result;
        }

        @Override
        public void onException(String code, String reason, Throwable throwable) {
            throw new AssertionError(code + " " + reason);
        }
    }

    /** What the holder was answered once the main looper ran. */
    static <T> T await(Holder<T> holder) {
        idle();
        Assert.assertNotNull(holder.value);
        return holder.value;
    }

    /**
     * Bob (user 2) starts a meeting of the kind on the meeting server and is in it, his camera on
     * or off; then the test's user is signed in again.
     */
    static MoziConfInfoObject bobsMeeting(String title, String confType, boolean camera, long me) {
        MeetingServer server = (MeetingServer) ServiceLocator.get(MoziConfAppService.class);
        ((ContactServer) ServiceLocator.get(ContactIService.class)).addUser(2L, "Bob", "13800000002");
        AuthService.getInstance().login(2L, "Bob");
        MoziConfInfoModel request = new MoziConfInfoModel();
        request.title = title;
        request.confType = confType;
        Holder<MoziConfInfoObject> created = new Holder<>();
        server.createConf(request, created);
        MoziConfInfoObject conf = await(created);
        MoziConfUserModel bob = new MoziConfUserModel();
        bob.userId = "2";
        bob.nick = "Bob";
        if (camera) {
            bob.cameraStatus = 1;
        }
        Holder<MoziConfInfoModel> joined = new Holder<>();
        server.joinConf(conf.confId, bob, joined);
        await(joined);
        AuthService.getInstance().login(me, "tester");
        return conf;
    }
}
