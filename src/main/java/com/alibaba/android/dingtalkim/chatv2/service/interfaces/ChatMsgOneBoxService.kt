/*
 * Manages the top title bar: the typing title, folding its menus, its measured height, and
 * screenshots taken from the top view.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgTopViewModel
import com.alibaba.wukong.im.Message
import unnamed.AppendScreenshotHelper
import unnamed.DataCallback

/**
 * 顶部标题栏（OneBox）服务
 */
interface ChatMsgOneBoxService : IChatMsgService {
    val topViewModel: ChatMsgTopViewModel?

    fun setTypingTitle(title: String?)

    /**
     * Puts back the normal title after a typing title.
     */
    fun restoreTitle()

    fun closeOneBox()

    fun foldTopMenus()

    fun getOneBoxMeasuredHeight(): Int

    /**
     * The result comes through the callback, not as a return value.
     */
    fun startScreenshot(helper: AppendScreenshotHelper, firstMessage: Message?, callback: DataCallback<Boolean>)
}
