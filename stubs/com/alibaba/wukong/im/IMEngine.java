/*
 * Stand-in for the IM SDK's engine: hands out the SDK's services by interface. The core ones
 * (ConversationService, MessageBuilder) work on the in-memory store; other services are the ones
 * put in with registerService (the stand-in's own call, for the parts' service stand-ins).
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.message.MessageImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IMEngine {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    static {
        SERVICES.put(ConversationService.class, ConversationImpl.SERVICE);
        SERVICES.put(MessageBuilder.class, MessageImpl.BUILDER);
    }

    private IMEngine() {
    }

    /** Puts in the implementation of an SDK service interface (the stand-in's own call). */
    public static <T> void registerService(Class<T> service, T implementation) {
        SERVICES.put(service, implementation);
    }

    /** The implementation of the service interface, or null when none is put in. */
    public static <T> T getIMService(Class<T> service) {
        return service.cast(SERVICES.get(service));
    }

    /** The signed-in user. */
    public static long getUid() {
        return AuthService.getInstance().getOpenId();
    }
}
