/*
 * Declares asynchronous server calls; each one returns void and reports its outcome only through
 * the RequestHandler it is given. Most of the join calls come in pairs: an older form takes the
 * cid and the inviter as plain arguments, and a later form wraps them in a request model that also
 * carries a token.
 */
package com.alibaba.android.dingtalkim.models.idl.service;

import com.alibaba.android.dingtalkim.models.idl.AddGroupBizModel;
import com.alibaba.android.dingtalkim.models.idl.AddGroupMemberByQrcodeReqModel;
import com.alibaba.android.dingtalkim.models.idl.AddGroupMemberBySearchReqModel;
import com.alibaba.android.dingtalkim.models.idl.JoinTopicGroupByForwardMsgReqModel;
import com.alibaba.android.dingtalkim.models.idl.JoinTopicGroupByForwardMsgResModel;
import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsModel;
import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsReqModel;
import com.alibaba.android.dingtalkim.models.idl.UpdateShowHistoryMsgOptionReqModel;
import com.laiwang.idl.client.RequestHandler;

/**
 * 消息服务端的群接口（经 ServiceLocator 取得）：加群的各种入口与群的历史消息可见范围
 */
public interface IMIService {
    /**
     * The group's cid travels beside the model, which carries the inviter, the business type and
     * the token.
     */
    void addGroupMemberByBizType(String cid, AddGroupBizModel model, RequestHandler<Void> handler);

    /**
     * The older QR-code join, with no token; addGroupMemberByQrcodeV4 takes the same values plus a
     * token in one model.
     */
    void addGroupMemberByQrcodeV2(String cid, long inviterUid, int origin, RequestHandler<Void> handler);

    void addGroupMemberByQrcodeV4(AddGroupMemberByQrcodeReqModel model, RequestHandler<Void> handler);

    void addGroupMemberBySearch(String cid, long inviterUid, RequestHandler<Void> handler);

    void addGroupMemberBySearchV2(AddGroupMemberBySearchReqModel model, RequestHandler<Void> handler);

    void joinTopicGroupByForwardMsg(JoinTopicGroupByForwardMsgReqModel model,
            RequestHandler<JoinTopicGroupByForwardMsgResModel> handler);

    void listShowHistoryMsgOptions(ListShowHistoryMsgOptionsReqModel model,
            RequestHandler<ListShowHistoryMsgOptionsModel> handler);

    /**
     * Sends the chosen option; the Void handler means that success carries no payload.
     */
    void updateShowHistoryMsgOption(UpdateShowHistoryMsgOptionReqModel model, RequestHandler<Void> handler);
}
