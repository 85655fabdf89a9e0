/*
 * Builds the long-press entries for a message from its content, a forward check and the voice
 * feature flag. It shows them in a MenuPopupWindowV2, either on the anchor view or at a given
 * position. menuWindow holds the one open window: show closes the previous one first, and the
 * dismiss handler clears the field only if it still points at its own window. A click goes to the
 * pre-click listener first, then the window closes, and the copy, forward or voice-to-text action
 * runs only if the listener did not take the click. createService registers a SelectCopyHelper
 * with the shared SelectCopyManager, and destroyService unregisters it, so the two calls must pair
 * up.
 */
package com.alibaba.android.dingtalkim.chatv2.service.impls

import android.view.View
import android.widget.PopupWindow
import com.alibaba.android.dingtalkbase.tools.MenuObject
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMenuService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgTranslateService
import com.alibaba.android.dingtalkim.menu.IChatMenu
import com.alibaba.android.dingtalkim.models.VoiceTranslateManager
import com.alibaba.android.dingtalkim.selectcopy.SelectCopyManager
import com.alibaba.android.dingtalkim.thread.ConvThreadViewHelper
import com.alibaba.android.dingtalkim.topic.`object`.MenuPopupPosition
import com.alibaba.android.dingtalkim.views.menu.MenuOnPreClickListener
import com.alibaba.android.dingtalkim.views.menu.MenuPopupWindowV2
import com.alibaba.android.rimet.R
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.translate.TranslateBizType
import unnamed.AbstractChatMsgService
import unnamed.ChatMenuParams
import unnamed.ClipboardUtils
import unnamed.FeatureFlags
import unnamed.ForwardHandler
import unnamed.MenuRecyclerPage
import unnamed.MsgContext
import unnamed.SelectCopyHelper
import unnamed.StringRes6

/**
 * 消息长按菜单：按消息给出可用的操作（复制文本、转发、语音转文字），在被按住的气泡处弹出；一个聊天页同一时间只有一个菜单。
 * 长按文本时先进入文本选择，选择由本页的 SelectCopyHelper 接住并经 ChatMenuHelper 打开同一个菜单。
 */
class ChatMsgMenuServiceImpl : AbstractChatMsgService(), ChatMsgMenuService, IChatMenu {

    /**
     * The open window, or null when no menu is showing.
     */
    private var menuWindow: MenuPopupWindowV2? = null
    /**
     * Sees each click before the built-in action; returning true stops that action.
     */
    private var preClickListener: MenuOnPreClickListener? = null
    /**
     * Called from each menu window's dismiss handler, after the service's own bookkeeping.
     */
    private var dismissListener: PopupWindow.OnDismissListener? = null
    /**
     * Kept so destroyService can unregister the same instance that createService registered.
     */
    private var selectCopyHelper: SelectCopyHelper? = null

    override val isMenuShowing: Boolean
        get() = menuWindow?.isShowing == true

    override fun createService(ctx: MsgContext) {
        super.createService(ctx)
        // The helper gets the page context, the conversation and this menu. Registering it with
        // the shared SelectCopyManager lets text selections on this page reach the menu.
        selectCopyHelper = SelectCopyHelper(ctx, context, this).setConversation(conversation).also {
            SelectCopyManager.getInstance().addOnTextSelectListener(it)
        }
    }

    override fun getChatMenu(): IChatMenu = this

    override fun showMenu(message: Message, itemView: View?, anchorView: View?, consume: Boolean, offsetY: Int) {
        // The explicit anchor wins and the item view is the fallback. With neither, no menu is
        // shown.
        val anchor = anchorView ?: itemView ?: return
        // With no offset, the window places itself on the anchor.
        if (offsetY == 0) {
            show(message, null, anchor, null)
        } else {
            // The menu points at the anchor moved down by offsetY.
            val location = IntArray(2)
            // Works in window coordinates. For example, an anchor at (40, 300) with offsetY 24
            // puts the menu at x 40, y 324, with the anchor's width and height.
            anchor.getLocationInWindow(location)
            show(message, null, anchor, MenuPopupPosition().apply {
                xoffset = location[0].toFloat()
                yoffset = (location[1] + offsetY).toFloat()
                anchorWidth = anchor.width.toFloat()
                anchorHeight = anchor.height.toFloat()
            })
        }
    }

    override fun show(conversation: Conversation?, message: Message, params: ChatMenuParams?) {
        // Without an anchor view in params, nothing is shown.
        val anchor = params?.anchorView ?: return
        // The popup position from params is used only when params asks for a custom position.
        show(message, params, anchor, if (params.useCustomPosition) params.popupPosition else null)
    }

    private fun show(message: Message, params: ChatMenuParams?, anchor: View, position: MenuPopupPosition?) {
        // menuIds from params narrow the built entries.
        val menus = buildMenus(message, params?.menuIds)
        // An empty menu is only logged. Any menu that is already open stays as it is.
        if (menus.isEmpty()) {
            logMessage("no menu for message ${message.messageId()}")
            return
        }
        // Closes the previous window before a new one is made, so at most one is open.
        hideMenu()
        val window = MenuPopupWindowV2(context)
        window.setPages(listOf(MenuRecyclerPage(context, "", menus) { menu ->
            // The pre-click listener sees the click before the menu closes and drops it.
            val handled = preClickListener?.onPreClick(message, menu) == true
            // The window closes before the action runs. The action uses the message and params
            // captured by this lambda.
            window.dismiss()
            if (!handled) {
                onMenuClick(menu, message, params)
            }
        }))
        window.setOnDismissListener {
            // Identity check: a late dismiss of an older window must not clear the field once a
            // newer window holds it.
            if (menuWindow === window) {
                menuWindow = null
            }
            dismissListener?.onDismiss()
        }
        // Set before show, so isMenuShowing and hideMenu see this window as soon as it is on
        // screen.
        menuWindow = window
        // A given position takes precedence over the anchor view.
        if (position != null) {
            window.show(position)
        } else {
            window.show(anchor)
        }
    }

    override fun setOnPreClickListener(listener: MenuOnPreClickListener?) {
        preClickListener = listener
    }

    override fun setOnDismissListener(listener: PopupWindow.OnDismissListener?) {
        dismissListener = listener
    }

    override fun dismiss() {
        hideMenu()
    }

    override fun hideMenu() {
        val window = menuWindow ?: return
        // Cleared before dismiss, so the dismiss handler finds nothing of its own to clear, and a
        // second hideMenu call does nothing.
        menuWindow = null
        window.dismiss()
    }

    override fun destroyService() {
        // Closes any open menu and removes the helper from the shared manager, so text selections
        // no longer reach this page.
        hideMenu()
        selectCopyHelper?.let { SelectCopyManager.getInstance().removeOnTextSelectListener(it) }
        selectCopyHelper = null
        super.destroyService()
    }

    override fun getServiceName(): String = "ChatMsgMenuServiceImpl"

    /** The message's entries, or only those of menuIds that it has when they are given. */
    private fun buildMenus(message: Message, menuIds: List<Int>?): List<MenuObject> {
        val menus = ArrayList<MenuObject>()
        // Copy is offered only for text content whose text is not empty.
        if (!textOf(message).isNullOrEmpty()) {
            menus.add(MenuObject(MENU_ID_COPY, 0, context.getString(StringRes6.chat_menu_copy), message))
        }
        // Whether a message may be forwarded is decided by ConvThreadViewHelper.
        if (ConvThreadViewHelper.canForward(message)) {
            menus.add(MenuObject(MENU_ID_FORWARD, 0, context.getString(StringRes6.chat_menu_forward), message))
        }
        if (canAskVoiceText(message)) {
            menus.add(MenuObject(MENU_ID_VOICE_TO_TEXT, 0, context.getString(R.string.chat_menu_voice_to_text), message))
        }
        // The filter keeps build order. For example, built [copy 1, forward 2] with menuIds [2, 3]
        // gives only forward, and an empty menuIds gives no entries.
        return if (menuIds == null) menus else menus.filter { menuIds.contains(it.id) }
    }

    private fun onMenuClick(menu: MenuObject, message: Message, params: ChatMenuParams?) {
        // An id other than the three below does nothing.
        when (menu.id) {
            // Copies the copyContent from params when it is given, otherwise the message's full
            // text.
            MENU_ID_COPY -> ClipboardUtils.copyText(context, params?.copyContent ?: textOf(message),
                context.getString(StringRes6.chat_copy_is_success))
            MENU_ID_FORWARD -> ForwardHandler().handle(context, conversation, message,
                msgContext.chatPage.forwardSource(), null, null)
            // If the page has no translate service, the click does nothing.
            MENU_ID_VOICE_TO_TEXT -> voiceTranslateManager()?.translateVoice(message, 0, true, TranslateBizType.MANUAL_AUTO)
        }
    }

    private fun voiceTranslateManager(): VoiceTranslateManager? =
        msgContext.getService(ChatMsgTranslateService::class.java)?.getVoiceTranslateManager()

    /** A voice message whose text is neither made nor being made, while voice rows show their text. */
    private fun canAskVoiceText(message: Message): Boolean {
        // Only audio content qualifies, and only while the voice translation flag is on.
        if (message.messageContent() !is MessageContent.AudioContent || !FeatureFlags.isVoiceTranslationEnabled()) {
            return false
        }
        // A missing manager or a missing state counts as not offered.
        val status = voiceTranslateManager()?.getTranslateState(message)?.status ?: return false
        return status == VoiceTranslateManager.STATUS_NONE || status == VoiceTranslateManager.STATUS_FAILED
    }

    /**
     * Null for any message whose content is not text.
     */
    private fun textOf(message: Message): String? {
        return (message.messageContent() as? MessageContent.TextContent)?.text()
    }

    companion object {
        /** The entry ids, as the text selection menu also reads them: 1 copies. */
        const val MENU_ID_COPY = 1
        /**
         * onMenuClick switches on these ids: 2 forwards and 3 asks for the voice text.
         */
        const val MENU_ID_FORWARD = 2
        const val MENU_ID_VOICE_TO_TEXT = 3
    }
}
