package unnamed

import com.alibaba.android.dingtalkim.chat.navbar.ChatTemplateContract

/**
 * Holds the chat page's template bar view; the bar's entries come from a template config, which
 * no server of this build hands out, so nothing is loaded into it.
 */
class ChatTemplatePresenter(val view: ChatTemplateContract.View) : ChatTemplateContract.Presenter
