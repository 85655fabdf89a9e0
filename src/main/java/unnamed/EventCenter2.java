package unnamed;

import com.alibaba.alimei.framework.AlimeiContentObserver;
import com.alibaba.alimei.framework.datasource.DataGroupModel;
import com.alibaba.alimei.framework.eventcenter.EventListener;
import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.alimei.sdk.api.SettingApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The mail SDK's event center: content observers of each data group, told when its rows change,
 * and event listeners of each event type, told of each event on the main thread.
 */
public final class EventCenter2 {

    private static final EventCenter2 INSTANCE = new EventCenter2();
    private static final Map<Class<?>, List<AlimeiContentObserver>> OBSERVERS = new LinkedHashMap<>();

    private final Map<EventListener, List<String>> listeners = new LinkedHashMap<>();

    private EventCenter2() {
    }

    public static EventCenter2 getInstance() {
        return INSTANCE;
    }

    public static void registerContentObserver(Class<? extends DataGroupModel> groupModelClass, AlimeiContentObserver observer) {
        synchronized (OBSERVERS) {
            List<AlimeiContentObserver> list = OBSERVERS.computeIfAbsent(groupModelClass, k -> new CopyOnWriteArrayList<>());
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    public static void unregisterContentObserver(Class<? extends DataGroupModel> groupModelClass, AlimeiContentObserver observer) {
        synchronized (OBSERVERS) {
            List<AlimeiContentObserver> list = OBSERVERS.get(groupModelClass);
            if (list != null) {
                list.remove(observer);
            }
        }
    }

    public static void registerObserver(Class<? extends DataGroupModel> groupModelClass, AlimeiContentObserver observer) {
        registerContentObserver(groupModelClass, observer);
    }

    public static void unregisterObserver(Class<? extends DataGroupModel> groupModelClass, AlimeiContentObserver observer) {
        unregisterContentObserver(groupModelClass, observer);
    }

    /** Tells the observers of the group that its rows changed (on the calling thread). */
    public static void notifyContentChanged(Class<? extends DataGroupModel> groupModelClass, DataGroupModel model) {
        List<AlimeiContentObserver> list;
        synchronized (OBSERVERS) {
            List<AlimeiContentObserver> found = OBSERVERS.get(groupModelClass);
            list = found == null ? new ArrayList<>() : new ArrayList<>(found);
        }
        for (AlimeiContentObserver observer : list) {
            observer.onChanged(groupModelClass, model);
        }
    }

    /** The settings of the account (null: the app's own settings on this device). */
    public static SettingApi getSettingApi(String accountName) {
        return new SettingApi(accountName);
    }

    /** Which folders' changes a push syncs: those whose push is on. */
    public static FolderFilter getFolderFilter() {
        return new FolderFilter();
    }

    /** Listens to events of the types (all types when none are given). */
    public synchronized void registerEventListener(EventListener listener, String... eventTypes) {
        if (listener != null) {
            listeners.put(listener, eventTypes == null ? new ArrayList<>() : Arrays.asList(eventTypes));
        }
    }

    public synchronized void unregisterEventListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners of the event's type of the event, on the main thread. */
    public void postEventMessage(SendMailEvent event) {
        List<EventListener> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<EventListener, List<String>> entry : listeners.entrySet()) {
                if (entry.getValue().isEmpty() || entry.getValue().contains(event.eventType)) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (EventListener listener : targets) {
            SdkCalls.post(() -> {
                boolean stillListening;
                synchronized (EventCenter2.this) {
                    stillListening = listeners.containsKey(listener);
                }
                if (stillListening) {
                    listener.onEvent(event);
                }
            });
        }
    }

    /** Whether the mail list shows the senders' pictures (a setting of this device; on unless turned off). */
    public boolean isShowAvatar() {
        return AppContextHolder2.getInstance().getContext()
                .getSharedPreferences("mail_settings", android.content.Context.MODE_PRIVATE)
                .getBoolean("show_avatar", true);
    }
}
