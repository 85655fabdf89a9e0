package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import unnamed.ViewHolderInitParam

/**
 * A rich text post's row: the user row shows the post's text (with emoji and mentions) in the card
 * layout that each side's holder gives.
 */
abstract class BaseRichTextRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    AbsUserMsgRVViewHolder(initParam, itemView)
