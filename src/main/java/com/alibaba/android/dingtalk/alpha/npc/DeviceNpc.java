/*
 * Lists the four calls a device being paired makes on the phone. bindAndActive and getCorpIds
 * return an NpcResult wrapping their response, while connectInternet and showMeshResult return
 * nothing, so the device gets no answer to those two.
 */
package com.alibaba.android.dingtalk.alpha.npc;

import com.alibaba.android.dingtalk.alpha.npc.model.AssistActiveRequest;
import com.alibaba.android.dingtalk.alpha.npc.model.AssistActiveResponse;
import com.alibaba.android.dingtalk.alpha.npc.model.ConnectInternetRequest;
import com.alibaba.android.dingtalk.alpha.npc.model.GetCorpIdsRequest;
import com.alibaba.android.dingtalk.alpha.npc.model.GetCorpIdsResponse;
import com.alibaba.android.dingtalk.alpha.npc.model.ShowMeshResultRequest;

import unnamed.NpcResult;

/**
 * What a device being paired asks of the phone.
 */
public interface DeviceNpc {
    NpcResult<AssistActiveResponse> bindAndActive(AssistActiveRequest request);

    void connectInternet(ConnectInternetRequest request);

    NpcResult<GetCorpIdsResponse> getCorpIds(GetCorpIdsRequest request);

    void showMeshResult(ShowMeshResultRequest request);
}
