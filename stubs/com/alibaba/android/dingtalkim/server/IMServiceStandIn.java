/*
 * Stand-in for the app server's group service of the IM (IMIService), in this process: joining a
 * group through any of its entrances adds the signed-in user to the group in the IM SDK
 * stand-in's store; the history-message visibility a group owner sets is kept in memory, per
 * group, and served back. It starts empty.
 */
package com.alibaba.android.dingtalkim.server;

import com.alibaba.android.dingtalkim.models.idl.AddGroupBizModel;
import com.alibaba.android.dingtalkim.models.idl.AddGroupMemberByQrcodeReqModel;
import com.alibaba.android.dingtalkim.models.idl.AddGroupMemberBySearchReqModel;
import com.alibaba.android.dingtalkim.models.idl.JoinTopicGroupByForwardMsgReqModel;
import com.alibaba.android.dingtalkim.models.idl.JoinTopicGroupByForwardMsgResModel;
import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsModel;
import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsReqModel;
import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;
import com.alibaba.android.dingtalkim.models.idl.UpdateShowHistoryMsgOptionReqModel;
import com.alibaba.android.dingtalkim.models.idl.service.IMIService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class IMServiceStandIn implements IMIService {

    private final Map<String, ShowHistoryMsgOptionModel> historyOptions = new LinkedHashMap<>();

    private static void join(String cid, RequestHandler<Void> handler) {
        if (joined(cid, handler)) {
            handler.onLoadSuccess(null);
        }
    }

    /** Adds the signed-in user to the group; answers the handler itself on failure. */
    private static boolean joined(String cid, RequestHandler<?> handler) {
        long uid = IMEngine.getUid();
        if (uid == 0) {
            handler.onException("401", "not logged in", null);
            return false;
        }
        ConversationImpl group = cid == null ? null : ConversationImpl.findInStore(cid);
        if (group == null) {
            handler.onException("404", "no group " + cid, null);
            return false;
        }
        if (!group.addMember(uid)) {
            handler.onException("400", cid + " is not a group", null);
            return false;
        }
        return true;
    }

    @Override
    public void addGroupMemberByBizType(String cid, AddGroupBizModel model, RequestHandler<Void> handler) {
        join(cid, handler);
    }

    @Override
    public void addGroupMemberByQrcodeV2(String cid, long inviterUid, int origin, RequestHandler<Void> handler) {
        join(cid, handler);
    }

    @Override
    public void addGroupMemberByQrcodeV4(AddGroupMemberByQrcodeReqModel model, RequestHandler<Void> handler) {
        join(model == null ? null : model.cid, handler);
    }

    @Override
    public void addGroupMemberBySearch(String cid, long inviterUid, RequestHandler<Void> handler) {
        join(cid, handler);
    }

    @Override
    public void addGroupMemberBySearchV2(AddGroupMemberBySearchReqModel model, RequestHandler<Void> handler) {
        join(model == null ? null : model.cid, handler);
    }

    @Override
    public void joinTopicGroupByForwardMsg(JoinTopicGroupByForwardMsgReqModel model,
            RequestHandler<JoinTopicGroupByForwardMsgResModel> handler) {
        if (joined(model == null ? null : model.cid, handler)) {
            handler.onLoadSuccess(new JoinTopicGroupByForwardMsgResModel());
        }
    }

    @Override
    public void listShowHistoryMsgOptions(ListShowHistoryMsgOptionsReqModel model,
            RequestHandler<ListShowHistoryMsgOptionsModel> handler) {
        ListShowHistoryMsgOptionsModel result = new ListShowHistoryMsgOptionsModel();
        result.options = new ArrayList<>();
        synchronized (historyOptions) {
            ShowHistoryMsgOptionModel option = model == null ? null : historyOptions.get(model.cid);
            if (option != null) {
                result.options.add(option);
            }
        }
        handler.onLoadSuccess(result);
    }

    @Override
    public void updateShowHistoryMsgOption(UpdateShowHistoryMsgOptionReqModel model, RequestHandler<Void> handler) {
        if (model == null || model.cid == null || model.optionModel == null) {
            handler.onException("400", "no option to set", null);
            return;
        }
        synchronized (historyOptions) {
            historyOptions.put(model.cid, model.optionModel);
        }
        handler.onLoadSuccess(null);
    }
}
