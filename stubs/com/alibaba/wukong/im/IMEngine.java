/*
 * Stand-in for the IM SDK's engine: hands out the SDK's services by interface. The core ones
 * (ConversationService, MessageBuilder) work on the in-memory store; other services are the ones
 * put in with registerService (the stand-in's own call, for the parts' service stand-ins).
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.im.category.CategoryService;

import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.message.MessageImpl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMEngine {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static final List<StatusNotifyListener> STATUS_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<MessageListener> MESSAGE_LISTENERS = new CopyOnWriteArrayList<>();

    static {
        SERVICES.put(ConversationService.class, ConversationImpl.SERVICE);
        SERVICES.put(MessageBuilder.class, MessageImpl.BUILDER);
        SERVICES.put(com.alibaba.wukong.settings.CloudSettingService.class,
                new com.alibaba.wukong.settings.CloudSettingServiceStandIn());
        SERVICES.put(DeviceStatusService.class, new DeviceStatusService());
        SERVICES.put(CategoryService.class, new CategoryService());
        SERVICES.put(ConversationSafeService.class, new ConversationSafeService());
        SERVICES.put(ConvThreadService.class, new com.alibaba.wukong.im.conversation.ConvThreadServiceImpl());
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
    /** The name of the SDK's database of the signed-in user (the app keeps its own IM tables there too). */
    public static String getDatabase() {
        return "im_" + getUid() + ".db";
    }

    public static long getUid() {
        return AuthService.getInstance().getOpenId();
    }

    /** Adds a listener of the connection's status and of the user's other devices. */
    public static void registerListener(StatusNotifyListener listener) {
        if (listener != null && !STATUS_LISTENERS.contains(listener)) {
            STATUS_LISTENERS.add(listener);
        }
    }

    public static void unregisterListener(StatusNotifyListener listener) {
        STATUS_LISTENERS.remove(listener);
    }

    /** Adds a listener of the messages that come into any conversation of the store. */
    public static void addMessageListener(MessageListener listener) {
        if (listener != null && !MESSAGE_LISTENERS.contains(listener)) {
            MESSAGE_LISTENERS.add(listener);
        }
    }

    public static void removeMessageListener(MessageListener listener) {
        MESSAGE_LISTENERS.remove(listener);
    }

    /**
     * Tells the message listeners of messages added to the store (the store's own call), on the
     * main thread as the SDK's callbacks are: at once when already there.
     */
    public static void notifyMessagesAdded(final List<Message> messages) {
        com.alibaba.wukong.CallbackUtils.runOnUiThread(() -> {
            for (MessageListener listener : MESSAGE_LISTENERS) {
                listener.onAdded(messages, MessageListener.DataType.SYNC);
            }
        });
    }
}
