package com.alibaba.wukong.im.context;

import com.alibaba.wukong.im.IMEngine;

/**
 * Stands in for the IM SDK's module: hands out the SDK's services, the same ones IMEngine gives.
 */
public final class IMModule {
    private static final IMModule INSTANCE = new IMModule();

    private IMModule() {
    }

    public static IMModule getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> clazz) {
        return IMEngine.getIMService(clazz);
    }
}
