package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import androidx.annotation.MainThread;

import com.alibaba.android.dingtalkim.thread.create.ConvThreadCreator;
import com.alibaba.android.dingtalkim.thread.menu.IConvThreadMenuManager;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.ListMessageCallback;
import com.alibaba.wukong.im.Message;

import java.util.List;

import unnamed.ConvThreadRequest;

/**
 * The page's threads: their "more" menu, creating, editing and recalling a thread, and loading
 * the threads of a group page by page. The menu, creator, create, edit and recall members are
 * main-thread only.
 */
public interface ChatMsgConvThreadService extends IChatMsgService {

    /** 话题菜单弹窗管理器 */
    @MainThread
    IConvThreadMenuManager getConvThreadMenuManager();

    /** 话题创建器 */
    @MainThread
    ConvThreadCreator getConvThreadCreator();

    /** 发起话题 */
    @MainThread
    void createConvThread();

    /** 编辑话题 */
    @MainThread
    void editConvThread(Message message);

    /** 撤回话题 */
    @MainThread
    void recallConvThread(Message message);

    /** 撤回话题; a cancelled confirmation reaches the callback as the exception "cancel". */
    @MainThread
    void recallConvThread(Message message, Callback<Void> callback);

    /** The next page of the group's threads, as their root messages. */
    void loadConversationThread(ConvThreadRequest request, Callback<List<Message>> callback);

    /** The same page, as a paginated message result. */
    void loadConversationThread(ConvThreadRequest request, ListMessageCallback callback);
}
