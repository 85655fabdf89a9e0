package com.alibaba.android.dingtalkim.chatv2.plugin.list

import com.alibaba.android.dingtalkim.base.chat.IVoiceTranslator
import com.alibaba.android.dingtalkim.chatlist.OnDataChangeListener
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.consts.FirstScreenMode
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkim.chatv2.listener.OnListScrollListener
import com.alibaba.android.dingtalkim.chatv2.load.LoadDirection
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.ChatMsgRecyclerView
import com.alibaba.android.dingtalkim.chatv2.service.impls.ChatMsgListServiceImpl
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgTranslateService
import com.alibaba.android.rimet.R
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageListener
import unnamed.BaseMsgViewModel
import unnamed.ChatComponent
import unnamed.ChatMsgListModel
import unnamed.LoadViewModelParam
import unnamed.MsgContext

/**
 * 聊天页的消息列表组件：列表视图（ChatMsgListView）加上列表数据（ChatMsgListModel）。
 * 创建时按首屏方式加载第一页；会话里来了新消息、消息变化或删除时更新列表；
 * 通过页面的消息列表服务（ChatMsgListService）供其他组件与服务使用。
 */
class ChatMsgListComponent(msgContext: MsgContext) : ChatComponent(msgContext) {

    @set:JvmName("assignPageType")
    var pageType: ChatMsgPageType = ChatMsgPageType.Default

    var firstScreenMode: FirstScreenMode = FirstScreenMode.SHOW_NEWEST

    private var scrollListener: OnListScrollListener? = null
    private var firstPageListener: ChatMsgListView.OnFirstPageDataSubmitListener<BaseMsgViewModel>? = null

    var listView: ChatMsgListView? = null
        private set
    var listModel: ChatMsgListModel? = null
        private set

    private val messageListener = object : MessageListener {
        override fun onAdded(list: List<Message>, dataType: MessageListener.DataType) {
            listModel?.addMessages(list, null, null, "listener", false)
        }

        override fun onChanged(list: List<Message>) {
            listModel?.updateMessages(list, null, null, "listener", false)
        }

        override fun onRemoved(list: List<Message>) {
            listModel?.removeMessages(list, null, null, false)
        }
    }

    /** A voice message's text, made or failed, shows in its row once the row is bound again. */
    private val voiceTextListener = IVoiceTranslator.VoiceTranslateEventListener { message ->
        listModel?.updateMessages(listOf(message), null, null, "voice_text", false)
    }

    override fun getLayoutId(): Int = R.layout.im_chat_msg_list

    override fun getComponentName(): String = "ChatMsgListComponent"

    fun setPageType(pageType: ChatMsgPageType) {
        this.pageType = pageType
    }

    fun setOnScrollListener(listener: OnListScrollListener?) {
        scrollListener = listener
        listView?.addScrollListener(listener)
    }

    /** A scroll listener of the list's own recycler view, as the thread pager gives it. */
    private var recyclerScrollListener: RecyclerView.OnScrollListener? = null

    fun setOnScrollListener(listener: RecyclerView.OnScrollListener?) {
        val recycler = getView() as? RecyclerView
        recyclerScrollListener?.let { recycler?.removeOnScrollListener(it) }
        recyclerScrollListener = listener
        listener?.let { recycler?.addOnScrollListener(it) }
    }

    /** The thread pager tells the list whether its page is the one shown. */
    fun setSelected(selected: Boolean) {
        setActive(selected)
    }

    fun setOnFirstPageDataSubmitListener(listener: ChatMsgListView.OnFirstPageDataSubmitListener<BaseMsgViewModel>?) {
        firstPageListener = listener
        listView?.setFirstPageListener(listener)
    }

    fun initialize() {
        init()
    }

    override fun initView() {
        super.initView()
        val view = ChatMsgListView(msgContext, rootView as ChatMsgRecyclerView, pageType)
        view.addScrollListener(scrollListener)
        recyclerScrollListener?.let { (rootView as RecyclerView).addOnScrollListener(it) }
        view.setFirstPageListener(firstPageListener)
        listView = view
        listModel = ChatMsgListModel(msgContext, pageType)
        (msgContext.getService(ChatMsgListService::class.java) as? ChatMsgListServiceImpl)?.attach(pageType, this)
    }

    override fun onCreate() {
        super.onCreate()
        IMEngine.addMessageListener(messageListener)
        msgContext.getService(ChatMsgTranslateService::class.java)?.getVoiceTranslateManager()?.addRowListener(voiceTextListener)
        loadFirstPage()
    }

    /**
     * The newest page, or the oldest one, ending at the bottom for the newest
     */
    private fun loadFirstPage() {
        val model = listModel ?: return
        val direction = if (firstScreenMode == FirstScreenMode.SHOW_OLDEST) LoadDirection.Next else LoadDirection.Prev
        val param = LoadViewModelParam.createRefresh(direction, msgContext.pageConfig.loadMsgPageSize, null,
            object : OnDataChangeListener {
                override fun onLoadStart(mode: Int, extra: Any?) {
                }

                override fun beforeDataChange(mode: Int, extra: Any?) {
                }

                override fun onDataChange(mode: Int, position: Int, extra: Any?) {
                    // An oldest page that came back short has nothing after it, so new messages
                    // join its end (a newest page is marked so by the model itself).
                    if (direction == LoadDirection.Next && model.viewModelCount < msgContext.pageConfig.loadMsgPageSize) {
                        model.setAdapterFlag(true)
                    }
                }

                override fun onCancel(mode: Int, extra: Any?) {
                }

                override fun onLoadComplete(mode: Int, extra: Any?, reachedEnd: Boolean) {
                    if (direction == LoadDirection.Prev) {
                        listView?.scrollToBottom("first_page")
                    }
                }

                override fun onLoadError(mode: Int, code: String?, reason: String?, extra: Any?) {
                    logInfo("first page failed code=$code reason=$reason")
                }
            })
        model.loadMessages(param)
    }

    override fun onResume() {
        super.onResume()
        listView?.onPageShown()
    }

    override fun onDestroy() {
        super.onDestroy()
        IMEngine.removeMessageListener(messageListener)
        msgContext.getService(ChatMsgTranslateService::class.java)?.getVoiceTranslateManager()?.removeRowListener(voiceTextListener)
        listView?.unobserveList()
        listModel?.destroy()
    }
}
