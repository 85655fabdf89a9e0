/*
 * Keeps one list component for each page type, registered through attach. Every list query or
 * scroll request is answered by looking up that component. When a page type has no component, the
 * getters return null, scroll calls do nothing and loadToAnchorImpl fails its callback. Scrolling,
 * anchoring and anchor status work only on rows already loaded into the component's model and
 * view. Only loadHistoryMsg asks the model for more rows. The selection manager belongs to the
 * service itself, not to any component.
 */
package com.alibaba.android.dingtalkim.chatv2.service.impls

import android.view.View
import com.alibaba.android.dingtalkim.chat.AnchorHelper
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgListComponent
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict
import com.alibaba.android.dingtalkim.models.MessagesSelectManager
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message
import unnamed.AbstractChatMsgService
import unnamed.BaseMsgViewModel
import unnamed.LoadViewModelParam

/**
 * 消息列表服务：页面的消息列表组件（每种列表一个）创建时登记到这里，
 * 其他组件与服务通过它滚动、定位、加载更早的消息和读取列表里的消息。
 */
@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.EAGER)
class ChatMsgListServiceImpl : AbstractChatMsgService(), ChatMsgListService {

    /**
     * Keyed by page type. A second attach for the same type replaces the first component, and only
     * destroyService empties the map.
     */
    private val components = HashMap<ChatMsgPageType, ChatMsgListComponent>()
    /**
     * One selection manager for all page types of the page, independent of which components are
     * attached.
     */
    private val selectManager = MessagesSelectManager()

    override fun getServiceName(): String = "ChatMsgListServiceImpl"

    /**
     * The component given here is the one that later calls with this page type reach.
     */
    fun attach(pageType: ChatMsgPageType, component: ChatMsgListComponent) {
        components[pageType] = component
    }

    /**
     * Clears the components after the base teardown, so later calls find no component and fall
     * back to their null or no-op results.
     */
    override fun destroyService() {
        super.destroyService()
        components.clear()
    }

    /**
     * Null when no component is attached for the type or the component has no list view.
     */
    override fun getListView(pageType: ChatMsgPageType): View? = components[pageType]?.listView?.getView()

    override fun getViewModelList(pageType: ChatMsgPageType): List<BaseMsgViewModel>? =
        components[pageType]?.listModel?.viewModels

    /**
     * Null rows from the view are dropped. Null means there is no component or view; an empty list
     * means nothing is visible.
     */
    override fun getVisibleMsgList(pageType: ChatMsgPageType): List<BaseMsgViewModel>? =
        components[pageType]?.listView?.getVisibleItems()?.filterNotNull()

    override fun getMessageSelectManager(): MessagesSelectManager = selectManager

    /**
     * The form without a page type always scrolls the Default list.
     */
    override fun listViewForceToBottom(from: String) {
        listViewForceToBottom(ChatMsgPageType.Default, from)
    }

    override fun listViewForceToBottom(pageType: ChatMsgPageType, from: String) {
        components[pageType]?.listView?.scrollToBottom(from)
    }

    override fun setListViewPaddingBottom(pageType: ChatMsgPageType, paddingBottom: Int) {
        components[pageType]?.listView?.setBottomPadding(paddingBottom)
    }

    /**
     * The page of messages before the given one (before the first row when none is given)
     */
    override fun loadHistoryMsg(message: Message?, pageType: ChatMsgPageType) {
        // With no model for the page type, the request is dropped without any signal.
        val model = components[pageType]?.listModel ?: return
        // The page size comes from the page config.
        val param = LoadViewModelParam.createPrev(msgContext.pageConfig.loadMsgPageSize, null)
        // An explicit message is the cursor. Otherwise the first loaded row's message is used, and
        // with no rows the cursor is null.
        param.cursor = message ?: model.viewModels?.firstOrNull()?.message
        model.loadPrev(param)
    }

    /**
     * Scrolls to a message already in the list; the callback fails when it is not there
     */
    override fun loadToAnchorImpl(messageId: Long, blink: Boolean, offset: Int, callback: Callback<Void>?,
            smooth: Boolean, pageType: ChatMsgPageType) {
        val component = components[pageType]
        // One -1 covers every miss (no component, no model, no matching row). For example, rows
        // with ids 10, 20, 30 and messageId 20 give index 1.
        val index = component?.listModel?.viewModels?.indexOfFirst { it.message.messageId() == messageId } ?: -1
        if (component == null || index < 0) {
            // The failure code is "404" whether the page type has no list or the message is not
            // loaded.
            callback?.onException("404", "message not in the list")
            return
        }
        // The index is a position in the model's list, handed to the view as a data position.
        component.listView?.scrollToDataPosition(index, offset, smooth, false, "anchor")
        if (blink) {
            // Blinking redraws the row at the same index.
            component.listView?.refreshItemAt(index)
        }
        // Success is reported as soon as the scroll has been requested.
        callback?.onSuccess(null)
    }

    override fun gotoAnchor(message: Message, pageType: ChatMsgPageType) {
        // Always blinks, with no offset, no smooth scroll and no callback, so a message not in the
        // list is ignored without notice.
        loadToAnchorImpl(message.messageId(), true, 0, null, false, pageType)
    }

    override fun anchorToLatestCategoryMsg(pageType: ChatMsgPageType) {
        // The latest message is taken to be at the bottom, so this is a forced scroll to the
        // bottom tagged "latest".
        listViewForceToBottom(pageType, "latest")
    }

    /**
     * The anchor shows while the message is not among the visible rows of the list of [pageType]
     */
    override fun getAnchorStatus(message: Message, from: String, listener: AnchorHelper.AnchorListener, pageType: ChatMsgPageType) {
        // Rows are matched by message id. A missing component or view counts as not visible, so
        // the anchor shows.
        val visible = getVisibleMsgList(pageType)?.any { it.message.messageId() == message.messageId() } ?: false
        listener.onAnchorStatus(!visible)
    }
}
