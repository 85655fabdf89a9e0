/*
 * These are the calls of InteractLwpIService with their arguments packed into request objects:
 * interact sends one member's value of one type and answers a Boolean, while listInteractions
 * names several types and answers each type's values by uid.
 */
package com.alibaba.android.dingtalk.classroom.biz.interaction.idl;

import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.model.OnlineClassInteractReq;
import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.model.OnlineClassInteractResultModel;
import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.model.OnlineClassListInteractionsReq;
import com.laiwang.idl.client.RequestHandler;

/**
 * The online-class interaction service.
 */
public interface OnlineClassInteractIService {
    void interact(OnlineClassInteractReq request, RequestHandler<Boolean> callback);

    void listInteractions(OnlineClassListInteractionsReq request, RequestHandler<OnlineClassInteractResultModel> callback);
}
