/*
 * Builds and binds the outgoing enterprise-theme red packet chat row. The factory first marks the
 * init parameter as custom-styled. It then inflates a view from the id that ChatBubbleResolver
 * returns for the bubble type and wraps that view in this holder. After the parent binds its
 * views, a ChatBubbleHelper is created on the same view. Each view-model bind runs the parent
 * binding first, then lets that helper bind the message.
 */
package com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2

import android.view.LayoutInflater
import android.view.View

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper

import unnamed.ChatBubbleResolver
import unnamed.LayoutRes1
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class EnterpriseThemeRedPacketsToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    EnterpriseThemeRedPacketsRVViewHolder(initParam, itemView) {

  @JvmField
  var bubbleBinder: ChatBubbleHelper? = null

  override fun bindViews(view: View) {
    super.bindViews(view)
    bubbleBinder = ChatBubbleHelper.create(view, itemListener)
  }

  override fun bindViewModel(viewModel: UserMsgViewModel) {
    super.bindViewModel(viewModel)
    // Skipped when bindViews has not created the helper yet.
    bubbleBinder?.bind(activity, viewModel.message, isSpecialConversationFlag)
  }

  override fun getLayoutId(): Int {
    return LayoutRes1.chatting_item_to_enterprise_theme_redpackets
  }

  companion object {
    fun createViewHolder(initParam: ViewHolderInitParam): EnterpriseThemeRedPacketsToRVViewHolder {
      initParam.setCustomStyle(true)
      val parent = initParam.parentView
      val layoutId = getBubbleLayoutId(initParam.bubbleType)
      val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
      return EnterpriseThemeRedPacketsToRVViewHolder(initParam, view)
    }

    fun getBubbleLayoutId(type: AbsChatViewHolder.ChatBubbleType): Int {
      return ChatBubbleResolver.resolveBubbleBackground(type)
    }
  }
}
