package com.alibaba.android.dingtalk.personal.idl;

import com.laiwang.idl.client.RequestHandler;

/** The personal service: the signed-in user's personal basic info. */
public interface DingtalkPersonalV2I {
    void getBasicInfoV2(RequestHandler<DingtalkPersonalV2BasicInfoModel> callback);
}
