/*
 * Shows and hides the long-press menu of a message and exposes it as an IChatMenu.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import android.view.View
import com.alibaba.android.dingtalkim.menu.IChatMenu
import com.alibaba.wukong.im.Message

/**
 * 消息长按菜单服务
 */
interface ChatMsgMenuService : IChatMsgService {
    /**
     * True while a menu window is on screen.
     */
    val isMenuShowing: Boolean

    fun getChatMenu(): IChatMenu?

    fun showMenu(message: Message, itemView: View?, anchorView: View?, consume: Boolean, offsetY: Int)

    fun hideMenu()
}
