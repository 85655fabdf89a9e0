/*
 * Incoming variant of the normal-theme red packet row, where all content and click binding comes
 * from NormalThemeRedPacketsRVViewHolder. This class only supplies its layout id and a factory,
 * which inflates ChatBubbleResolver.getDefaultLayout() under the parent view without attaching it.
 */
package com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2

import android.view.LayoutInflater
import android.view.View

import unnamed.ChatBubbleResolver
import unnamed.LayoutRes1
import unnamed.ViewHolderInitParam

class NormalThemeRedPacketsFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    NormalThemeRedPacketsRVViewHolder(initParam, itemView) {

  override fun getLayoutId(): Int {
    return LayoutRes1.chatting_item_from_normal_theme_redpackets
  }

  companion object {
    fun createViewHolder(
        initParam: ViewHolderInitParam): NormalThemeRedPacketsFromRVViewHolder {
      val parent = initParam.parentView
      val layoutId = this.layoutId
      val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
      return NormalThemeRedPacketsFromRVViewHolder(initParam, view)
    }

    val layoutId: Int
      get() = ChatBubbleResolver.getDefaultLayout()
  }
}
