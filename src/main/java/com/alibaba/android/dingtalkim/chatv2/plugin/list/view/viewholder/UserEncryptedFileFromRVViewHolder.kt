/*
 * Chat-list row for an incoming encrypted file message. It supplies its own layout id, and its
 * content setup and binding are empty, so the base class's versions of those steps do not run for
 * this holder.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import com.alibaba.wukong.im.Message
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

/**
 * Declared open so that subclasses can reuse the no-op content handling.
 */
open class UserEncryptedFileFromRVViewHolder(initParam: ViewHolderInitParam, mItemView: View) : UserEncryptedFileRVViewHolder(initParam, mItemView) {

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_from_encrypted_file_v2
    }

    // Intentionally empty: replaces the base class setup.
    override fun initContentView(itemView: View) {
    }

    // Intentionally empty: replaces the base class binding.
    override fun bindContent(activity: Activity, message: Message, position: Int) {
    }

    companion object
}
