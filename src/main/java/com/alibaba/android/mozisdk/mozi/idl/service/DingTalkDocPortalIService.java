package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.LightningShareDocListParam;
import com.alibaba.android.mozisdk.mozi.idl.models.LightningShareDocListVO;

import unnamed.BaseRpcCallback;

/** The document server's portal: the documents shared in a meeting, reached through ServiceLocator. */
public interface DingTalkDocPortalIService {
    void getLightningShareDocList(LightningShareDocListParam param, BaseRpcCallback<LightningShareDocListVO> callback);
}
