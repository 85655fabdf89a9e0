package unnamed

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder
import com.alibaba.wukong.im.Message

/**
 * The hook through which plugins show message kinds of their own in the chat list: the row factory
 * asks them, in the order they were installed, for a message's view model and for a row holder of a
 * view type, and falls back to its own table where all answer null.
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
        private val providers = java.util.concurrent.CopyOnWriteArrayList<ChatViewFactoryProvider>()

        private val all = object : ChatViewFactoryProvider {
            override fun getFactory(msg: Message): MsgViewModelFactory? =
                providers.asSequence().mapNotNull { it.getFactory(msg) }.firstOrNull()

            override fun createRVViewHolder(initParam: ViewHolderInitParam, viewType: Int): AbsChatRVViewHolder? =
                providers.asSequence().mapNotNull { it.createRVViewHolder(initParam, viewType) }.firstOrNull()
        }

        /** The installed plugins' providers as one; null while none is installed. */
        @JvmStatic
        fun get(): ChatViewFactoryProvider? = if (providers.isEmpty()) null else all

        /** Installs a plugin's provider beside those installed before (once per kind of provider). */
        @JvmStatic
        fun install(factoryProvider: ChatViewFactoryProvider) {
            providers.removeIf { it.javaClass == factoryProvider.javaClass }
            providers.add(factoryProvider)
        }
    }
}
