package com.alibaba.android.mozisdk.mozi.client.screencast;

import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ApiError;
import unnamed.ServiceLocator;

/**
 * Screen sharing through the media client: a share is started and stopped on the meeting server,
 * which tells the conference's members who shares. No media engine runs here, so no picture of
 * the screen is captured or sent, and the device's sound cannot be shared with it.
 */
public class McsScreenCaster implements ScreenCaster {
    private final ConfSessionImpl session;
    private final List<ScreencastObserver> observers = new CopyOnWriteArrayList<>();
    private final List<AudioShareObserver> audioObservers = new CopyOnWriteArrayList<>();
    private boolean casting;

    public McsScreenCaster(ConfSessionImpl session) {
        this.session = session;
    }

    /** Whether a share can be started: the meeting server takes it, though no picture is sent. */
    public static boolean isAvailable() {
        return true;
    }

    /** Starts sharing this device's screen; true once the meeting server took the share. */
    public boolean startScreencast() {
        if (!casting) {
            switchShare(true);
        }
        return casting;
    }

    @Override
    public boolean isScreencasting() {
        return casting;
    }

    @Override
    public void stopScreencast() {
        if (casting) {
            switchShare(false);
        }
    }

    private void switchShare(final boolean sharing) {
        MoziConfAppService server = ServiceLocator.get(MoziConfAppService.class);
        String confId = session.getConfId();
        if (server == null || confId == null) {
            return;
        }
        server.switchScreenShare(confId, session.getSelf().getUid(), sharing, new RequestCallback<Boolean>() {
            @Override
            public void onLoadSuccess(Boolean result) {
                casting = sharing;
                session.onSelfScreencast(sharing);
                for (ScreencastObserver observer : observers) {
                    observer.onScreencastChange(sharing);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                DDLog.warn("McsScreenCaster", "switchScreenShare failed", sharing, code, reason);
            }
        });
    }

    @Override
    public void addScreencastObserver(ScreencastObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeScreencastObserver(ScreencastObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void addAudioShareObserver(AudioShareObserver observer) {
        if (observer != null && !audioObservers.contains(observer)) {
            audioObservers.add(observer);
        }
    }

    @Override
    public void removeAudioShareObserver(AudioShareObserver observer) {
        audioObservers.remove(observer);
    }

    @Override
    public boolean isSupportAudioShare() {
        return false;
    }

    @Override
    public boolean isAudioSharing() {
        return false;
    }

    /** Refused: the device's sound is not captured without a media engine. */
    @Override
    public void enableAudioShare(DDCallback<Object> callback) {
        if (callback != null) {
            callback.onFail(new ApiError("501", "audio share not available"));
        }
    }

    @Override
    public void disableAudioShare() {
    }
}
