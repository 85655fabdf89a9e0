/*
 * Gives per-page-type access to the message list: its view, all rows and visible rows, scrolling,
 * anchoring to a message, and the shared selection manager. In ChatMsgListServiceImpl, a page type
 * with no attached list gives null or no action.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import android.view.View;

import com.alibaba.android.dingtalkim.chat.AnchorHelper;
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType;
import com.alibaba.android.dingtalkim.models.MessagesSelectManager;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

import java.util.List;

import unnamed.BaseMsgViewModel;

/**
 * 消息列表服务：按页面类型访问消息列表、滚动、定位与多选
 */
public interface ChatMsgListService extends IChatMsgService {
    View getListView(ChatMsgPageType pageType);

    List<BaseMsgViewModel> getViewModelList(ChatMsgPageType pageType);

    List<BaseMsgViewModel> getVisibleMsgList(ChatMsgPageType pageType);

    /**
     * One manager for the page, not per page type.
     */
    MessagesSelectManager getMessageSelectManager();

    /**
     * Without a page type, the Default list is meant.
     */
    void listViewForceToBottom(String from);

    void listViewForceToBottom(ChatMsgPageType pageType, String from);

    void setListViewPaddingBottom(ChatMsgPageType pageType, int paddingBottom);

    /**
     * A null message means the page before the first loaded row.
     */
    void loadHistoryMsg(Message message, ChatMsgPageType pageType);

    /**
     * The callback may be null. It gets success once the scroll is requested, or an exception when
     * the message cannot be found.
     */
    void loadToAnchorImpl(long messageId, boolean blink, int offset, Callback<Void> callback,
            boolean smooth, ChatMsgPageType pageType);

    void gotoAnchor(Message message, ChatMsgPageType pageType);

    void anchorToLatestCategoryMsg(ChatMsgPageType pageType);

    /**
     * The answer comes through the listener, not as a return value.
     */
    void getAnchorStatus(Message message, String from, AnchorHelper.AnchorListener listener, ChatMsgPageType pageType);
}
