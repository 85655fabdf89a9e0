package unnamed

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder
import com.alibaba.wukong.im.Message

/**
 * The hook through which a plugin shows message kinds of its own in the chat list: the row factory
 * asks it first for a message's view model and for a row holder of a view type, and falls back to
 * its own table where it answers null. One provider is installed at a time.
 */
interface ChatViewFactoryProvider {

    /** Makes the view model of one kind of message. */
    fun interface MsgViewModelFactory {
        fun createMsgViewModel(param: MsgParam): BaseMsgViewModel?
    }

    /** The factory for this message's view model, or null when the plugin does not show it. */
    fun getFactory(msg: Message): MsgViewModelFactory?

    /** A row holder for this view type, or null when the type is not the plugin's. */
    fun createRVViewHolder(initParam: ViewHolderInitParam, viewType: Int): AbsChatRVViewHolder?

    companion object {
        @Volatile
        private var provider: ChatViewFactoryProvider? = null

        @JvmStatic
        fun get(): ChatViewFactoryProvider? = provider

        /** Installs the plugin's provider (null removes it). */
        @JvmStatic
        fun install(factoryProvider: ChatViewFactoryProvider?) {
            provider = factoryProvider
        }
    }
}
