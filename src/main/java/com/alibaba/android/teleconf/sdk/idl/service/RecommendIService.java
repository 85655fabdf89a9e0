package com.alibaba.android.teleconf.sdk.idl.service;

import com.alibaba.android.dingtalk.userbase.idl.RecommendRequestModel;
import com.alibaba.android.dingtalk.userbase.idl.RecommendResponseModelList;
import com.laiwang.idl.client.RequestHandler;

/** The server's recommendation of people for a business and scene (e.g. whom to call). */
public interface RecommendIService {
    void getRecommendModelList(RecommendRequestModel request, RequestHandler<RecommendResponseModelList> handler);
}
