package com.alibaba.odyssey.rpc.client;

import com.alibaba.odyssey.rpc.models.IntentRecognizeRequestModel;
import com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel;
import com.laiwang.idl.client.RequestHandler;

/** The assistant's interaction service: tells which intent a user's input carries. */
public interface LUIInteractionI {
    void recognizeIntent(IntentRecognizeRequestModel request, RequestHandler<IntentRecognizeResponseModel> handler);
}
