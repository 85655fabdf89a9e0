/*
 * Stand-in for the personal service (DingtalkPersonalV2I, reached through ServiceLocator), in the
 * app's process: it holds no user's basic info (nothing in the app stores one on the server), so
 * a request answers with an empty body, on the caller's thread.
 */
package com.alibaba.android.dingtalk.personal.server;

import com.alibaba.android.dingtalk.personal.idl.DingtalkPersonalV2BasicInfoModel;
import com.alibaba.android.dingtalk.personal.idl.DingtalkPersonalV2I;
import com.laiwang.idl.client.RequestHandler;

public class PersonalServiceStandIn implements DingtalkPersonalV2I {
    @Override
    public void getBasicInfoV2(RequestHandler<DingtalkPersonalV2BasicInfoModel> callback) {
        callback.onLoadSuccess(null);
    }
}
