package com.alibaba.android.mozisdk.mozi.client.venders.huawei;

import android.content.Context;

import com.alibaba.android.mozisdk.utils.DDLog;
import com.huawei.hms5gkit.agentservice.interaction.model.domain.SetPriFilterRulesInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The link to the Huawei 5G modem kit, which gives the media connections' packets priority on the
 * modem. The kit (a vendor SDK) is not in this build, so a connect never succeeds: the observers
 * are kept but never told of a connection, and no rules reach a modem.
 */
public final class ConnectHmsKitUtils {
    private static final String TAG = "ConnectHmsKitUtils";
    private static final ConnectHmsKitUtils INSTANCE = new ConnectHmsKitUtils();

    /** Told when the kit has connected. */
    public interface ModemKitObserver {
        void onModemKitConnected();
    }

    private final List<ModemKitObserver> observers = new CopyOnWriteArrayList<>();

    private ConnectHmsKitUtils() {
    }

    public static ConnectHmsKitUtils getInstance() {
        return INSTANCE;
    }

    public void addObserver(ModemKitObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(ModemKitObserver observer) {
        observers.remove(observer);
    }

    /** Asks the kit for a connection of the given service type; the kit is absent, so none comes. */
    public void connect(Context context, int serviceType) {
        DDLog.e(TAG, "connect type ", serviceType, ": the modem kit is not in this build");
    }

    public void disconnect() {
        DDLog.e(TAG, "disconnect");
    }

    /** Turns the kit's priority service on; only called once connected, which never happens here. */
    public void activate() {
        DDLog.e(TAG, "activate");
    }

    /** Hands the rules to the kit; with no kit they go nowhere. */
    public void setPriFilterRules(SetPriFilterRulesInfo rules) {
        DDLog.e(TAG, "setPriFilterRules: no modem kit");
    }
}
