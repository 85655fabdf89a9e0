package com.alibaba.android.teleconf.service.incoming;

import unnamed.IncomingServiceRegistry;

/** Readies the taking of incoming calls: the background service is the newer one when given. */
public class IncomingCallManager {
    private static final IncomingCallManager INSTANCE = new IncomingCallManager();

    private Class<?> service;

    public static IncomingCallManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        IncomingServiceRegistry registry = IncomingServiceRegistry.getInstance();
        service = registry.serviceClassV2 != null ? registry.serviceClassV2 : registry.serviceClass;
    }
}
