package com.alibaba.android.dingtalk.alpha;

import com.alibaba.android.dingtalk.alpha.npc.model.AssistActiveRequest;
import com.alibaba.android.dingtalk.alpha.npc.model.GetCorpIdsRequest;
import com.alibaba.android.dingtalk.alpha.npc.model.ShowMeshResultRequest;

/**
 * A page that follows a device pairing: told when the device asks to be bound, to mesh, when the
 * mesh has a result, and when pairing fails.
 */
public interface ExtendAlphaListener {
    void onBindAndActive(AssistActiveRequest request);

    void onStartMesh(GetCorpIdsRequest request);

    void onShowMeshResult(ShowMeshResultRequest request);

    void onError(int code, String msg);
}
