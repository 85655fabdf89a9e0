package com.alibaba.android.mozisdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ServiceContributors;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ApiError;
import unnamed.AppContextHolder2;
import unnamed.CloseConfRequest;
import unnamed.ServiceLocator;

/**
 * The conference engine: it makes the conference sessions of this device and knows which one is
 * current (the one the user sees) and which one is active (joined and running).
 */
public class ConfEngine {
    private static final ConfEngine INSTANCE = new ConfEngine();

    /**
     * Asked before an incoming session is shown; true means it was handled (e.g. declined).
     */
    public interface ConfIncomingInterceptor {
        boolean intercept(IConfSession confIncoming);
    }

    /**
     * Told of each new session of the engine.
     */
    public interface ConfListener {
        void onNewConf(IConfSession confSession);
    }

    private final List<ConfListener> confListeners = new CopyOnWriteArrayList<>();
    private final List<ConfIncomingInterceptor> incomingInterceptors = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile IConfSession currentSession;

    /**
     * The services of the engine itself, run in every session: audio control, phone state, speech
     * transcription, speaker detection and the members' layout nodes.
     */
    private static final String[][] ENGINE_SERVICES = {
            {"com.alibaba.android.mozisdk.mozi.audio.AudioDeviceControllerService", "com.alibaba.android.mozisdk.mozi.audio.AudioDeviceController"},
            {"com.alibaba.android.mozisdk.device.PhoneStateService", "com.alibaba.android.mozisdk.device.PhoneStateService"},
            {"com.alibaba.android.mozisdk.conf.service.asr.AsrService", "com.alibaba.android.mozisdk.conf.service.asr.AsrServiceImpl"},
            {"com.alibaba.android.mozisdk.conf.service.VoiceActiveDetectService", "unnamed.ConfVoiceActiveDetector"},
            {"com.alibaba.android.mozisdk.conf.service.MemberNodeService", "com.alibaba.android.mozisdk.conf.service.MemberNodeServiceImpl"},
    };

    private ConfEngine() {
        ServiceContributors.register(session -> {
            List<ServiceContributors.ServiceRegistry> list = new ArrayList<>();
            for (String[] pair : ENGINE_SERVICES) {
                try {
                    list.add(new ServiceContributors.ServiceRegistry(Class.forName(pair[0]), Class.forName(pair[1])));
                } catch (ClassNotFoundException e) {
                    // a service this build does not hold is left out
                }
            }
            return list;
        });
    }

    public static ConfEngine getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AppContextHolder2.getInstance().getContext();
    }

    private static String selfUid() {
        return String.valueOf(AppContextHolder2.getInstance().getAccount().getCurrentUid());
    }

    public IConfSession getCurrentSession() {
        return currentSession;
    }

    /**
     * The current session while it is joined (joining or running), else null.
     */
    public IConfSession getActiveSession() {
        IConfSession session = currentSession;
        return session != null && session.isActivated() ? session : null;
    }

    private void track(final IConfSession session) {
        session.addConfStateListener(new IConfSession.ConfStateListener() {
            @Override
            public void onStateChange(IConfSession.ConfState oldState, IConfSession.ConfState newState) {
                if (newState == IConfSession.ConfState.Ended && currentSession == session) {
                    currentSession = null;
                } else if (newState == IConfSession.ConfState.Joining) {
                    currentSession = session;
                }
            }
        });
        for (ConfListener l : confListeners) {
            l.onNewConf(session);
        }
    }

    public void addConfListener(ConfListener listener) {
        if (listener != null && !confListeners.contains(listener)) {
            confListeners.add(listener);
        }
    }

    public void addIncomingInterceptor(ConfIncomingInterceptor interceptor) {
        if (interceptor != null && !incomingInterceptors.contains(interceptor)) {
            incomingInterceptors.add(interceptor);
        }
    }

    /**
     * The meeting server's push: inviterUid calls the user into the conference it describes. A new
     * session rings (Incoming) unless an interceptor handles it (declines it); it becomes the
     * current one when no other conference is joined, and the engine's listeners are told of it.
     * Returns the ringing session, or null when it was intercepted.
     */
    public IConfSession onIncoming(MoziConfInfoModel conf, String inviterUid) {
        ConfSessionImpl session = new ConfSessionImpl(context(), selfUid(), IConfSession.ConfCause.Incoming,
                new ConfPreset(), EngineType.Mcs);
        session.ring(conf, inviterUid);
        for (ConfIncomingInterceptor interceptor : incomingInterceptors) {
            if (interceptor.intercept(session)) {
                return null;
            }
        }
        IConfSession current = currentSession;
        if (current == null || !current.isActivated()) {
            currentSession = session;
        }
        track(session);
        return session;
    }

    /**
     * The meeting server's push of a conference after a change of its members (joined, left,
     * sharing their screen): the current session, when it runs in that conference, takes it.
     */
    public void onConfPush(MoziConfInfoModel conf) {
        IConfSession current = currentSession;
        if (current instanceof ConfSessionImpl) {
            ((ConfSessionImpl) current).onServerPush(conf);
        }
    }

    /**
     * Makes a new session in its Init state and makes it the current one, unless the request says
     * why it is made (a page's preview session): that one becomes current when it starts joining.
     */
    public void newBlankConf(NewBlankConfRequest request, final DDCallback<IConfSession> callback) {
        final ConfSessionImpl session = new ConfSessionImpl(context(), selfUid(),
                request.getCause() != null ? request.getCause() : IConfSession.ConfCause.Join,
                request.getPreset() != null ? request.getPreset() : new ConfPreset(),
                request.getEngineType() != null ? request.getEngineType() : EngineType.Mcs);
        if (request.getCause() == null) {
            currentSession = session;
        }
        track(session);
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(session));
        }
    }

    /**
     * Makes the given session the current one; the session it replaces is left.
     */
    public void replaceConf(IConfSession session, DDCallback callback) {
        IConfSession old = currentSession;
        if (old != null && old != session && old.isActivated()) {
            old.leave();
        }
        currentSession = session;
        if (session != null && session.getState() == IConfSession.ConfState.Incoming) {
            // a ringing session that takes the place of the conference going on is answered
            unnamed.ConfAcceptOptions options = new unnamed.ConfAcceptOptions();
            options.preset = session.getConfPreset();
            session.accept(options, callback);
            return;
        }
        if (callback != null) {
            callback.onSuccess(session);
        }
    }

    /**
     * Ends a conference for everyone on the meeting server.
     */
    public void closeConf(final CloseConfRequest request, final DDCallback callback) {
        MoziConfAppService server = ServiceLocator.get(MoziConfAppService.class);
        if (request == null || server == null) {
            if (callback != null) {
                callback.onFail(new ApiError("500", "no conference to close"));
            }
            return;
        }
        IConfSession session = currentSession;
        if (session != null && request.confId != null && request.confId.equals(session.getConfId())) {
            session.terminate();
        }
        server.leaveConf(request.confId, selfUid(), true, new RequestCallback<Boolean>() {
            @Override
            public void onLoadSuccess(final Boolean result) {
                if (callback != null) {
                    mainHandler.post(() -> callback.onSuccess(result));
                }
            }

            @Override
            public void onException(final String code, final String reason, Throwable throwable) {
                if (callback != null) {
                    mainHandler.post(() -> callback.onFail(new ApiError(code, reason)));
                }
            }
        });
    }

    /**
     * What the statistics of the current session are reported with: its conference id and state.
     */
    public Map<String, String> getStatContext() {
        Map<String, String> ctx = new HashMap<>();
        IConfSession session = currentSession;
        if (session != null) {
            ctx.put("confId", String.valueOf(session.getConfId()));
            ctx.put("state", String.valueOf(session.getState()));
        }
        return ctx;
    }

    public IConfSession getCurrentConfSession() {
        return getCurrentSession();
    }
}
