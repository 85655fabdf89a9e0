/*
 * Binds a chat-list header row. After the base class binds its views, the holder looks up the
 * header text view and the "later handle" view. On content binding it fills the text from a
 * ChatHeaderItem and hooks that item's action to the view's click. Any other view-model type is
 * ignored.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import unnamed.ChatHeaderItem
import unnamed.ChatMsgViewModel
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

class ChatHeaderViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsChatRVViewHolder(initParam, itemView) {

    /**
     * Both view fields stay null until bindViews runs, so bindHeader's safe calls skip any view
     * the inflated layout does not contain.
     */
    private var headerTextView: TextView? = null
    private var laterHandleView: TextView? = null

    public override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        headerTextView = itemView.findViewById(IdRes5.chatting_item_header_text)
        laterHandleView = itemView.findViewById(IdRes5.chatting_item_header_later_handle)
    }

    public override fun bindContent(viewModel: ChatMsgViewModel) {
        if (viewModel is ChatHeaderItem) {
            bindHeader(viewModel)
        }
    }

    private fun bindHeader(viewModel: ChatHeaderItem) {
        headerTextView?.text = viewModel.headerText()
        laterHandleView?.setOnClickListener {
            // The action is read when the click happens, not at bind time; a null action makes the
            // click do nothing.
            viewModel.laterHandleAction()?.run()
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    companion object {
        fun layoutRes(): Int {
            return LayoutRes3.chatting_item_header
        }

        fun create(initParam: ViewHolderInitParam): ChatHeaderViewHolder {
            // Inflates against the parent for layout params but does not attach, leaving
            // attachment to the list.
            val view = LayoutInflater.from(initParam.parentView().context)
                    .inflate(layoutRes(), initParam.parentView(), false)
            return ChatHeaderViewHolder(initParam, view)
        }
    }
}
