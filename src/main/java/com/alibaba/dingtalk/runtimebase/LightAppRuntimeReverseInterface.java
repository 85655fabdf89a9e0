package com.alibaba.dingtalk.runtimebase;

import com.alibaba.lightapp.runtime.immerse.IImmerseCtnrDelegate;
import android.view.View;
import com.alibaba.lightapp.runtime.IRuntimeEntry;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class LightAppRuntimeReverseInterface extends BaseInterface {

    public static LightAppRuntimeReverseInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(LightAppRuntimeReverseInterface.class);
    }

    public Fragment createHomeMiniAppFragment(String str, Object obj) {
        return null;
    }

    /** The title bar of a web page in a home tab, or null when the runtime makes none. */
    public com.alibaba.lightapp.runtime.IWebViewNavBar createHomeWebViewXHeader(Context context) {
        return null;
    }

    /** A web view that a page of the host embeds and drives through its life. */
    public com.alibaba.dingtalk.runtimebase.web.WebViewWrapper createWebViewWrapper(Context context) {
        return new com.alibaba.dingtalk.runtimebase.web.WebViewWrapper(context);
    }

    public IRuntimeEntry createRuntimeEntry(Context context) {
        return null;
    }

    /** The DeviceModelBean (typed Object until the part that owns that type narrows it). */
    /** The Bluetooth beacon devices found near the phone; none without the runtime. */
    public List<com.alibaba.android.dingtalk.guardinterface.DeviceModelBean> findDevices() {
        return new ArrayList<>();
    }

    public JSONObject getCellInfo() {
        return null;
    }

    public void getImmerseCtnrDelegate(Context context, Object params, String value) {
    }

    /** Makes the page of a web or mini-app address; there is no runtime here, so it fails. */
    public void getImmerseCtnrDelegate(Context context, Bundle params, com.alibaba.wukong.Callback<IImmerseCtnrDelegate> callback) {
        if (callback != null) {
            callback.onException("no_runtime", "no mini-app runtime");
        }
    }

    public void getSecurityInfo(Object str3, Object callback) {
    }

    /** The device security information for a punch in the organisation at the location; without the runtime, none. */
    public void getSecurityInfo(String corpId, Object location,
            com.alibaba.wukong.Callback<com.alibaba.android.dingtalk.smartwork.idl.model.SecurityInfoModel> callback) {
        if (callback != null) {
            callback.onException("no_runtime", "no mini-app runtime");
        }
    }

    /** A marks canvas of the given size and scene; null without the runtime. */
    public com.alibaba.lightapp.runtime.tangle.ITangleCanvasView getTangleCanvasView(Context context, java.util.Map<String, String> param) {
        return null;
    }

    public String getUTUtdid() {
        return null;
    }

    private final java.util.Map<String, IUniqueChannel> channels = new java.util.concurrent.ConcurrentHashMap<>();

    /** The app's event channel of that namespace, shared by its pages (made on first use). */
    public IUniqueChannel getUniqueChannel(String namespace) {
        return channels.computeIfAbsent(namespace, MemoryChannel::new);
    }

    /** An event channel within the app: events go to the subscribers of their name; a cached event waits for later ones. */
    private static final class MemoryChannel implements IUniqueChannel {
        private final String namespace;
        private final java.util.Map<String, List<IUniSubscriber>> subscribers = new java.util.HashMap<>();
        private final java.util.Map<String, com.alibaba.fastjson.JSONObject> cached = new java.util.HashMap<>();

        MemoryChannel(String namespace) {
            this.namespace = namespace;
        }

        @Override
        public void publish(String eventName, boolean cache, com.alibaba.fastjson.JSONObject data) {
            List<IUniSubscriber> targets;
            synchronized (this) {
                if (cache) {
                    cached.put(eventName, data);
                }
                List<IUniSubscriber> list = subscribers.get(eventName);
                targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
            }
            for (IUniSubscriber subscriber : targets) {
                subscriber.handleEvent(namespace, eventName, false, null, data);
            }
        }

        @Override
        public void subscribe(String eventName, boolean receiveCached, IUniSubscriber subscriber) {
            com.alibaba.fastjson.JSONObject earlier;
            synchronized (this) {
                subscribers.computeIfAbsent(eventName, key -> new ArrayList<>()).add(subscriber);
                earlier = receiveCached ? cached.get(eventName) : null;
            }
            if (earlier != null) {
                subscriber.handleEvent(namespace, eventName, true, null, earlier);
            }
        }

        @Override
        public synchronized void unsubscribe(String eventName, IUniSubscriber subscriber) {
            List<IUniSubscriber> list = subscribers.get(eventName);
            if (list != null) {
                list.remove(subscriber);
            }
        }
    }

    public void initSecurityGuard(Context context) {
    }

    public boolean isDingOneAuthed() {
        return false;
    }

    public void navToCommonWebView(Object context, Bundle bundle) {
    }

    public void navToLocationPage(Context context, Bundle bundle) {
    }

    public void navToNoLoginCommonWebView(Activity activity, Bundle bundle) {
    }

    public void showFaceRecognizeWindow(Object bleCheckFaceModel) {
    }

    public String transRealPath2FakePath(String path) {
        return path;
    }
    /** A web page fragment for a home tab, or null when the runtime makes none. */
    public Fragment createHomeH5Fragment(String url, Object provider) {
        return null;
    }

//MEMBERS
}
