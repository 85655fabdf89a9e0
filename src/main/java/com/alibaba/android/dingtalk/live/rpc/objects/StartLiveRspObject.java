/*
 * Builds a serializable start-live response from a StartLiveRspModel by copying its fields one by
 * one. The static fromIdl is the entry point: it can be redirected to a hot patch, returns null
 * for a null model, and otherwise fills a new instance.
 */
package com.alibaba.android.dingtalk.live.rpc.objects;

import com.alibaba.android.dingtalk.live.rpc.models.StartLiveRspModel;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

import unnamed.NumberUtils;

public class StartLiveRspObject implements Serializable {
    // Hot-patch hook, looked up by name by the instant-patch runtime.
    private static transient IpChange $ipChange;
    /**
     * Fixed stream version, so stored or transferred instances stay readable while this value is
     * unchanged.
     */
    private static final long serialVersionUID = 1909099209566749764L;
    public String cid;
    public String conferenceId;
    public String config;
    public String key;
    public String liveUrl;
    public String liveUuid;
    public int status;
    public String token;

    public static StartLiveRspObject fromIdl(StartLiveRspModel startLiveRspModel) {
        Object[] objArr = {startLiveRspModel};
        IpChange ipChange_ = $ipChange;
        // If the runtime has a patch for this key, it gets the argument array and its result
        // replaces the normal conversion.
        if (AndroidInstantRuntime.support(ipChange_, "2091898528")) {
            return (StartLiveRspObject) ipChange_.ipc$dispatch("2091898528", objArr);
        } else if (startLiveRspModel == null) {
            return null;
        } else {
            StartLiveRspObject startLiveRspObject = new StartLiveRspObject();
            startLiveRspObject.liveUuid = startLiveRspModel.liveUuid;
            startLiveRspObject.liveUrl = startLiveRspModel.liveUrl;
            // Status alone is converted through NumberUtils.toInt to fill the int field.
            startLiveRspObject.status = NumberUtils.toInt(startLiveRspModel.status);
            startLiveRspObject.key = startLiveRspModel.key;
            startLiveRspObject.conferenceId = startLiveRspModel.conferenceId;
            startLiveRspObject.token = startLiveRspModel.token;
            startLiveRspObject.config = startLiveRspModel.config;
            return startLiveRspObject;
        }
    }
}
