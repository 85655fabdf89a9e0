/*
 * Manages the Dinger notification header in the session list. On init2 it checks the config
 * switches and the user profile. If the profile's bind_device extension is "1", it registers a
 * Dinger callback and initialises Dinger. Otherwise, when Dinger is enabled, it listens for
 * profile saves until that flag appears and then drops the listener. Dinger callbacks and
 * conversation loads both go through refreshDingerHeader, which works on the main thread and
 * shows, refreshes or removes the header depending on the model's action and on whether the host
 * is the home session.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.UserEngineListener;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkim.session.header.ISessionHeaderManager;
import com.alibaba.android.dingtalkim.session.header.SessionHeaderHost;
import com.alibaba.dingtalk.dingerinterface.DingerCallback;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RegisterPlugin(value = "chat_sessionDinger_header", cacheType = PluginCacheType.NO_CACHE)
public class SessionDingerHeaderPlugin extends ChatPluginBase {
    private static transient IpChange $ipChange;

    /**
     * Created and registered at most once per plugin, on the first profile check that finds the
     * bound flag; it stays null if that never happens.
     */
    public DingerCallback<DingerHeaderModel> dingerCallback;
    /**
     * Non-null exactly while a profile listener is registered, and both registerEngineListener and
     * unregisterEngineListener use it as their guard.
     */
    public UserEngineListener userEngineListener;
    /**
     * Read once when the plugin is constructed; it gates adding the profile listener in init2 and
     * removing it in onDestroy.
     */
    public boolean dingerEnabled = ConfigSwitch2.isDingerEnabled();

    @Override
    public NotificationHeaderView getHeaderType() {
        if (AndroidInstantRuntime.support($ipChange, "1972104274")) {
            return (NotificationHeaderView) $ipChange.ipc$dispatch("1972104274", new Object[]{this});
        }
        return NotificationHeaderView.DINGER;
    }

    @Override
    public SessionHeaderHolder createHeaderHolder() {
        if (AndroidInstantRuntime.support($ipChange, "-1049113889")) {
            return (SessionHeaderHolder) $ipChange.ipc$dispatch("-1049113889", new Object[]{this});
        }

        log("[createHeaderHolder]");
        return new DingerHeaderHolder();
    }

    @Override
    public void init2(@NonNull SessionHeaderHost host) {
        if (AndroidInstantRuntime.support($ipChange, "-1192431675")) {
            $ipChange.ipc$dispatch("-1192431675", new Object[]{this, host});
            return;
        }

        super.init2(host);
        final boolean enable = ConfigSwitch2.isHeaderEnabled();
        log("[init] enable: " + enable);
        // With the header switch off, init2 returns after the base setup, leaving both
        // dingerCallback and userEngineListener null.
        if (!enable) {
            return;
        }
        final boolean isDingerInit = initDingerIfBound(UserEngineInterface.getInstance().getUserProfileExtensionObject());
        log("[init] isDingerInit: " + isDingerInit);
        // Waits for later profile saves only when Dinger is enabled and the current profile did
        // not already lead to initialisation.
        if (dingerEnabled && !isDingerInit) {
            registerEngineListener();
        }
    }

    @Override
    public void onConversationsLoaded(List<? extends Conversation> conversations, boolean loadMore) {
        if (AndroidInstantRuntime.support($ipChange, "1900445921")) {
            $ipChange.ipc$dispatch("1900445921", new Object[]{this, conversations, Boolean.valueOf(loadMore)});
            return;
        }

        log("[onLoadSuccess]");
        // A null model takes the hide branch of applyDingerHeader, so each conversation load
        // removes the Dinger header until a Dinger callback shows it again.
        refreshDingerHeader(null);
    }

    /**
     * Initializes Dinger when the user profile marks a bound device.
     */
    public final boolean initDingerIfBound(@Nullable UserProfileExtensionObject object) {
        if (AndroidInstantRuntime.support($ipChange, "-1925376315")) {
            return (Boolean) $ipChange.ipc$dispatch("-1925376315", new Object[]{this, object});
        }

        // Returns true only when extensionMap maps bind_device to exactly "1". A null profile, a
        // missing map or key, or any other value returns false without touching Dinger.
        if (object != null) {
            Map<String, String> extensionMap = object.extensionMap;
            if (extensionMap != null && extensionMap.containsKey("bind_device")) {
                String bindDevice = object.extensionMap.get("bind_device");
                log("[init] find bind_device value: " + bindDevice);
                if (TextUtils.equals("1", bindDevice)) {
                    // The callback is registered only once, but init() runs on every call that
                    // finds the flag.
                    if (dingerCallback == null) {
                        dingerCallback = model -> onDingerCallback(model);
                        DingerInterface.getInstance().registerCallback(dingerCallback);
                    }
                    DingerInterface.getInstance().init();
                    return true;
                }
            }
        }
        return false;
    }

    public final void refreshDingerHeader(final DingerHeaderModel model) {
        if (AndroidInstantRuntime.support($ipChange, "1371752184")) {
            $ipChange.ipc$dispatch("1371752184", new Object[]{this, model});
            return;
        }

        Runnable runnable = () -> applyDingerHeader(model);
        // Outside the home session the header is removed whatever the model says.
        if (!sessionHeaderHost.isHomeSession()) {
            log("[refreshDingerHeader] isHomeSession false! removeHeaderView");
            runnable = () -> sessionHeaderHost.getSessionHeaderManager().removeHeaderView(NotificationHeaderView.DINGER);
        }
        // Header views are changed on the main thread: the runnable runs inline when already there
        // and is otherwise posted to the main handler.
        if (ThreadUtils.isMainThread()) {
            runnable.run();
        } else {
            MainHandler.get().post(runnable);
        }
    }

    private void applyDingerHeader(DingerHeaderModel model) {
        // A null model or "hide" removes the header, "show" adds it with the model, "keep" only
        // updates a header that already holds a DingerHeaderModel, and any other action does
        // nothing.
        if (model != null && !TextUtils.equals(model.action, "hide")) {
            if (TextUtils.equals(model.action, "show")) {
                log("[refreshDingerHeader] show header");
                sessionHeaderHost.getSessionHeaderManager().addHeaderView(NotificationHeaderView.DINGER, model);
            } else if (TextUtils.equals(model.action, "keep")) {
                // only refresh when the dinger header is already displayed
                ISessionHeaderManager sessionHeaderManager = sessionHeaderHost.getSessionHeaderManager();
                NotificationHeaderView headerType = NotificationHeaderView.DINGER;
                SessionHeaderHolder headerHolder = sessionHeaderManager.getHeaderHolder(headerType);
                // Checking the holder's current data means "keep" never makes a header appear that
                // is not already showing.
                if (headerHolder != null && headerHolder.getData() instanceof DingerHeaderModel) {
                    sessionHeaderHost.getSessionHeaderManager().addHeaderView(headerType, model);
                }
            }
        } else {
            log("[refreshDingerHeader] hide header");
            sessionHeaderHost.getSessionHeaderManager().removeHeaderView(NotificationHeaderView.DINGER);
        }
    }

    public final void registerEngineListener() {
        if (AndroidInstantRuntime.support($ipChange, "-1415220346")) {
            $ipChange.ipc$dispatch("-1415220346", new Object[]{this});
            return;
        }

        // Prevents adding a second listener when this is called again.
        if (userEngineListener != null) {
            return;
        }
        UserEngineInterface.getInstance().addUserEngineListener(userEngineListener = new UserEngineListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onProfileExtensionObjectSaved(UserProfileExtensionObject object) {
                if (AndroidInstantRuntime.support($ipChange, "-245995276")) {
                    $ipChange.ipc$dispatch("-245995276", new Object[]{this, object});
                    return;
                }

                if (object == null) {
                    return;
                }
                final boolean isDingerInit = initDingerIfBound(object);
                log("[onProfileExtensionObjectSaved], isDingerInit=" + isDingerInit);
                // Once Dinger is initialised the listener removes itself, while a failed check
                // keeps it registered for the next save.
                if (isDingerInit) {
                    unregisterEngineListener();
                }
            }
        });
    }

    private void onDingerCallback(final DingerHeaderModel model) {
        refreshDingerHeader(model);
    }

    public final void unregisterEngineListener() {
        if (AndroidInstantRuntime.support($ipChange, "-1126435251")) {
            $ipChange.ipc$dispatch("-1126435251", new Object[]{this});
            return;
        }

        if (userEngineListener == null) {
            return;
        }
        UserEngineInterface.getInstance().removeUserEngineListener(userEngineListener);
        // Cleared so that a later registerEngineListener can add a fresh listener.
        userEngineListener = null;
    }

    @Override
    public void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "-1253853307")) {
            $ipChange.ipc$dispatch("-1253853307", new Object[]{this});
            return;
        }

        log("[onDestroy]");
        // A callback exists only if initDingerIfBound found the bound flag.
        if (dingerCallback != null) {
            DingerInterface.getInstance().unregisterCallback(dingerCallback);
        }
        // Mirrors the condition in init2, where the listener is only added when dingerEnabled is
        // true.
        if (dingerEnabled) {
            unregisterEngineListener();
        }
    }

    private void log(@NonNull String log) {
        if (AndroidInstantRuntime.support($ipChange, "-781118043")) {
            $ipChange.ipc$dispatch("-781118043", new Object[]{this, log});
            return;
        }

        Logger4.info("dinger", "SessionDinger", log);
    }
}
