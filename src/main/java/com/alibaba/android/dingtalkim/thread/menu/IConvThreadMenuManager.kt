/*
 * Declares how callers show, hide and query the more-menu for a thread message, anchored to a view
 * and tied to a message context.
 */
package com.alibaba.android.dingtalkim.thread.menu

import android.view.View

import com.alibaba.wukong.im.Message

import unnamed.MsgContext

interface IConvThreadMenuManager {
    /**
     * 显示会话·消息列表Thread Message·菜单（更多）
     */
    fun showMenuMore(msgContext: MsgContext, anchorView: View, message: Message)
    
    /**
     * 隐藏会话·消息列表Thread Message·菜单（更多）
     */
    fun dismissMenuMore()
    
    /**
     * 会话·消息列表Thread Message·菜单（更多）是否显示
     */
    fun isMenuMoreShowing(): Boolean
}
