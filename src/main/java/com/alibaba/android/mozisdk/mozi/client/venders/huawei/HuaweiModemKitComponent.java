/*
 * Passes local network addresses to the device modem kit so that traffic from those addresses gets
 * priority filter rules. On connect it registers with the modem-kit helper and the five-tuple
 * address manager, then starts the kit connection. On destroy it unregisters, disconnects and
 * resets the address manager. Address updates are applied only after the kit reports it is
 * connected, and at that moment any addresses already known are replayed, so the order of the two
 * events does not matter. Failures while wiring up or tearing down are logged, not thrown.
 */
package com.alibaba.android.mozisdk.mozi.client.venders.huawei;

import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.doraemon.Doraemon;
import com.huawei.hms5gkit.agentservice.interaction.model.domain.IpFilterRulesInfo;
import com.huawei.hms5gkit.agentservice.interaction.model.domain.SetPriFilterRulesInfo;

import java.util.List;

import owt.base.utils.CollectionUtils;
import owt.base.utils.FiveTupleManager;

import unnamed.BaseComponent;
import unnamed.DeviceUtils;

public class HuaweiModemKitComponent extends BaseComponent implements ConnectHmsKitUtils.ModemKitObserver, FiveTupleManager.LocalAddressObserver {
    /**
     * Set once the kit reports a connection. Nothing here sets it back to false, so it stays true
     * after onDestroy.
     */
    public boolean modemKitReady;

    public static boolean isModemKitSupported() {
        // Requires the vendor check and Android 10 (API 29) or newer.
        return DeviceUtils.isHuawei() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public void onConnected(@NonNull McsClientInternal client) {
        super.onConnected(client);
        DDLog.e("HuaweiModemKitComponent", "HuaweiModemKitComponent onConnected");
        try {
            ConnectHmsKitUtils.getInstance().addObserver(this);
            ConnectHmsKitUtils.getInstance().connect(Doraemon.getContext(), 4);
            // Address updates that arrive before the kit connects are ignored in onLocalAddress
            // and picked up later by the replay in onModemKitConnected.
            FiveTupleManager.getInstance().addObserver(this);
        } catch (Throwable e) {
            DDLog.e("HuaweiModemKitComponent",
                "HuaweiModemKitComponent exception " + e.getMessage() );
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        DDLog.e("HuaweiModemKitComponent", "HuaweiModemKitComponent onDestroy");
        try {
            ConnectHmsKitUtils.getInstance().removeObserver(this);
            ConnectHmsKitUtils.getInstance().disconnect();
            FiveTupleManager.getInstance().removeObserver(this);
            FiveTupleManager.getInstance().reset();

        } catch (Throwable e) {
            DDLog.e("HuaweiModemKitComponent", "HuaweiModemKitComponent exception " + e.getMessage());
        }

    }

    @Override
    public void onModemKitConnected() {
        DDLog.e("HuaweiModemKitComponent", "onModemKitConnected");
        // The kit is activated before the ready flag is set, and the flag is set before the
        // replay, so later onLocalAddress calls are applied too.
        ConnectHmsKitUtils.getInstance().activate();
        this.modemKitReady = true;
        if(!CollectionUtils.isEmpty(FiveTupleManager.getInstance().getLocalAddressList())) {
            applyLocalAddresses(FiveTupleManager.getInstance().getLocalAddressList());
        }
    }

    @Override
    public void onLocalAddress(List<FiveTupleManager.Address> localAddressList) {
        DDLog.e("HuaweiModemKitComponent", "onLocalAddress " + localAddressList);
        if(this.modemKitReady) {
            applyLocalAddresses(localAddressList);
        }
    }

    /**
     * Builds one rule per address and packs them all into a single request; a null or empty list
     * sends nothing.
     */
    public final void applyLocalAddresses(List<FiveTupleManager.Address> localAddressList) {
        if(CollectionUtils.isEmpty(localAddressList)) {
            return;
        }
        DDLog.e("HuaweiModemKitComponent","notifyLocalAddresses " + localAddressList);
        SetPriFilterRulesInfo setPriFilterRulesInfo = new SetPriFilterRulesInfo();
        setPriFilterRulesInfo.setValidRulesNum(localAddressList.size());
        IpFilterRulesInfo[] ipFilterRulesInfos = new IpFilterRulesInfo[localAddressList.size()];
        for(int i=0;i<localAddressList.size();i++) {
            FiveTupleManager.Address address = localAddressList.get(i);
            ipFilterRulesInfos[i] = new IpFilterRulesInfo();
            ipFilterRulesInfos[i].setOpSrcIpAddr(1);
            ipFilterRulesInfos[i].setOpSrcPort(1);
            ipFilterRulesInfos[i].setSrcIpAddr(address.getIp());
            // Each rule covers exactly one port, with min equal to max. The cast keeps only the
            // low 16 bits, so port 50000 becomes -15536.
            ipFilterRulesInfos[i].setSrcPortMin((short)address.getPort());
            ipFilterRulesInfos[i].setSrcPortMax((short)address.getPort());
            ipFilterRulesInfos[i].setPriorityType(2);
        }
        setPriFilterRulesInfo.setIpFilterRulesInfo(ipFilterRulesInfos);
        ConnectHmsKitUtils.getInstance().setPriFilterRules(setPriFilterRulesInfo);
    }

}
