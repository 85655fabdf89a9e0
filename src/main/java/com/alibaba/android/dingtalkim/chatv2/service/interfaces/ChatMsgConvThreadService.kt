package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import androidx.annotation.MainThread
import com.alibaba.android.dingtalkim.thread.create.ConvThreadCreator
import com.alibaba.android.dingtalkim.thread.menu.IConvThreadMenuManager
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.ListMessageCallback
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.Conversation

/**
 * The thread menu, creator, create, edit and recall members are marked main-thread only. The two
 * loadConversationThread overloads carry no such annotation.
 */
interface ChatMsgConvThreadService : IChatMsgService {

    /**
     * 话题菜单弹窗管理器
     */
    @get:MainThread
    val convThreadMenuManager: IConvThreadMenuManager

    /**
     * 话题创建器
     */
    @get:MainThread
    val convThreadCreator: ConvThreadCreator

    /**
     * 发起话题
     */
    @MainThread
    fun createConvThread()

    /**
     * 编辑话题
     */
    @MainThread
    fun editConvThread(message: Message)

    /**
     * 撤回话题
     */
    @MainThread
    fun recallConvThread(message: Message)

    /**
     * 撤回话题
     */
    @MainThread
    fun recallConvThread(message: Message, callback: Callback<Void>?)

    fun loadConversationThread(conversation: Conversation, callback: ListMessageCallback?)
    /**
     * Both overloads take a nullable callback, so a bare null argument is ambiguous. The caller
     * must type the null to pick one.
     */
    fun loadConversationThread(conversation: Conversation, callback: Callback<List<Message>>?)
}
