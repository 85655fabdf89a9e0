package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomInfoModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.List;

/**
 * The meeting server's room service.
 */
public interface MoziConfAppService {
    /**
     * The rooms the current user takes part in, running or scheduled (an empty list when there are
     * none).
     */
    void queryRoomList(RequestCallback<List<MoziQueryRoomInfoModel>> callback);
}
