/*
 * Keeps a list of listeners and, on each local broadcast of "action_key_select_org_id_change",
 * reads the current organisation id from the contacts module and hands it to each listener. The
 * receiver is registered in init and unregistered in onDestroy, which also drops every listener,
 * so broadcasts reach listeners only between those two calls.
 */
package com.alibaba.android.teleconf.org;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BaseConfService;

/**
 * A session's service telling its listeners of the user's current organisation changing: it hears
 * the contacts module's broadcast of a new current organisation while the session runs.
 */
public class CurrentOrgServiceImpl extends BaseConfService implements CurrentOrgService {
    /**
     * Copy-on-write, so a listener may add or remove listeners while onReceive iterates, without a
     * concurrent modification error.
     */
    private final List<OnCurrentOrgChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read once per broadcast from the contacts module rather than the intent, so every
            // listener gets the same value.
            long orgId = ContactInterface.getInstance().getCurrentOrgId();
            for (OnCurrentOrgChangeListener listener : listeners) {
                listener.onCurrentOrgChanged(orgId);
            }
        }
    };

    @Override
    public void init(Context context, IConfSession session) {
        super.init(context, session);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("action_key_select_org_id_change"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
        listeners.clear();
    }

    @Override
    public void addOnCurrentOrgChangeListener(OnCurrentOrgChangeListener listener) {
        // Null and duplicate listeners are ignored, so a listener hears each change once however
        // often it registers.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeOnCurrentOrgChangeListener(OnCurrentOrgChangeListener listener) {
        listeners.remove(listener);
    }
}
