package com.alibaba.android.teleconf.service.incoming;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.TeleConfFloatManager;

import unnamed.AudioTalkIncomingBusyInterceptor;
import unnamed.IncomingServiceRegistry;
import unnamed.PreConfEngine;

/**
 * Readies the taking of incoming calls: the background service is the newer one when given, the
 * engine's incoming interceptors, and the ringing floating window of each invitation.
 */
public class IncomingCallManager {
    private static final IncomingCallManager INSTANCE = new IncomingCallManager();

    private Class<?> service;

    public static IncomingCallManager getInstance() {
        return INSTANCE;
    }

    private boolean ringing;

    public void init() {
        IncomingServiceRegistry registry = IncomingServiceRegistry.getInstance();
        service = registry.serviceClassV2 != null ? registry.serviceClassV2 : registry.serviceClass;
        if (ringing) {
            return;
        }
        ringing = true;
        // the interceptors that may decline an invitation before it rings
        ConfEngine.getInstance().addIncomingInterceptor(PreConfEngine.INSTANCE);
        ConfEngine.getInstance().addIncomingInterceptor(new AudioTalkIncomingBusyInterceptor());
        ConfEngine.getInstance().addConfListener(PreConfEngine.INSTANCE);
        // an invitation that rings shows as the ringing floating window
        ConfEngine.getInstance().addConfListener(new ConfEngine.ConfListener() {
            @Override
            public void onNewConf(IConfSession confSession) {
                if (confSession != null && confSession.getState() == IConfSession.ConfState.Incoming) {
                    TeleConfFloatManager.getInstance().showFloatView(confSession);
                }
            }
        });
    }
}
