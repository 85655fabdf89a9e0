package com.alibaba.android.dingtalkim.chatv2.service.impls

import android.view.View
import com.alibaba.android.dingtalkbase.tools.MenuObject
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMenuService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict
import com.alibaba.android.dingtalkim.menu.IChatMenu
import com.alibaba.android.dingtalkim.thread.ConvThreadViewHelper
import com.alibaba.android.dingtalkim.topic.`object`.MenuPopupPosition
import com.alibaba.android.dingtalkim.views.menu.MenuPopupWindowV2
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.AbstractChatMsgService
import unnamed.ClipboardUtils
import unnamed.ForwardHandler
import unnamed.MenuRecyclerPage
import unnamed.StringRes6

/**
 * 消息长按菜单：按消息给出可用的操作（复制文本、转发），在被按住的气泡处弹出；一个聊天页同一时间只有一个菜单
 */
@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.LAZY)
class ChatMsgMenuServiceImpl : AbstractChatMsgService(), ChatMsgMenuService, IChatMenu {

    private var menuWindow: MenuPopupWindowV2? = null

    override val isMenuShowing: Boolean
        get() = menuWindow?.isShowing == true

    override fun getChatMenu(): IChatMenu = this

    override fun showMenu(message: Message, itemView: View?, anchorView: View?, consume: Boolean, offsetY: Int) {
        val anchor = anchorView ?: itemView ?: return
        val menus = buildMenus(message)
        if (menus.isEmpty()) {
            logMessage("no menu for message ${message.messageId()}")
            return
        }
        hideMenu()
        val window = MenuPopupWindowV2(context)
        window.setPages(listOf(MenuRecyclerPage(context, "", menus) { menu ->
            window.dismiss()
            onMenuClick(menu, message)
        }))
        window.setOnDismissListener {
            if (menuWindow === window) {
                menuWindow = null
            }
        }
        menuWindow = window
        if (offsetY == 0) {
            window.show(anchor)
        } else {
            // The menu points at the anchor moved down by offsetY.
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            window.show(MenuPopupPosition().apply {
                xoffset = location[0].toFloat()
                yoffset = (location[1] + offsetY).toFloat()
                anchorWidth = anchor.width.toFloat()
                anchorHeight = anchor.height.toFloat()
            })
        }
    }

    override fun hideMenu() {
        val window = menuWindow ?: return
        menuWindow = null
        window.dismiss()
    }

    override fun destroyService() {
        hideMenu()
        super.destroyService()
    }

    override fun getServiceName(): String = "ChatMsgMenuServiceImpl"

    private fun buildMenus(message: Message): List<MenuObject> {
        val menus = ArrayList<MenuObject>()
        if (!textOf(message).isNullOrEmpty()) {
            menus.add(MenuObject(MENU_ID_COPY, 0, context.getString(StringRes6.chat_menu_copy), message))
        }
        if (ConvThreadViewHelper.canForward(message)) {
            menus.add(MenuObject(MENU_ID_FORWARD, 0, context.getString(StringRes6.chat_menu_forward), message))
        }
        return menus
    }

    private fun onMenuClick(menu: MenuObject, message: Message) {
        when (menu.id) {
            MENU_ID_COPY -> ClipboardUtils.copyText(context, textOf(message),
                context.getString(StringRes6.chat_copy_is_success))
            MENU_ID_FORWARD -> ForwardHandler().handle(context, conversation, message,
                msgContext.chatPage.forwardSource(), null, null)
        }
    }

    private fun textOf(message: Message): String? {
        return (message.messageContent() as? MessageContent.TextContent)?.text()
    }

    companion object {
        /** The entry ids, as the text selection menu also reads them: 1 copies. */
        const val MENU_ID_COPY = 1
        const val MENU_ID_FORWARD = 2
    }
}
