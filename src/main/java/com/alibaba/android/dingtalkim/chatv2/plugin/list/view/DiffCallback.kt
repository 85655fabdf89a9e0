/*
 * Tells ListAdapter how to diff message rows. Identity is the messageId, so a new view model for
 * the same message is rebound rather than removed and reinserted. Contents are compared with
 * equals, which falls back to reference identity unless BaseMsgViewModel overrides it.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view

import androidx.recyclerview.widget.DiffUtil
import unnamed.BaseMsgViewModel

class DiffCallback: DiffUtil.ItemCallback<BaseMsgViewModel>() {
    override fun areItemsTheSame(oldItem: BaseMsgViewModel, newItem: BaseMsgViewModel): Boolean {
        return oldItem.message.messageId() == newItem.message.messageId()
    }

    override fun areContentsTheSame(oldItem: BaseMsgViewModel, newItem: BaseMsgViewModel): Boolean {
        return oldItem == newItem
    }
}
