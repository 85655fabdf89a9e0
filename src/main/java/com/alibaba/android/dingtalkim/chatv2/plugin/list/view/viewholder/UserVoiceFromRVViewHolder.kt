/*
 * Incoming voice bubble that only changes the layout id it reports. Each call to getLayoutId picks
 * the v4 or v3 layout depending on the voice height feature flag. createHolder inflates the item
 * view detached from the parent, using the layout the resolver picks for the bubble type. It
 * returns the holder typed as the base voice holder, so UserVoiceRVViewHolder.create can treat
 * both directions alike.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import unnamed.ChatBubbleResolver
import unnamed.FeatureFlags
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

open class UserVoiceFromRVViewHolder(param: ViewHolderInitParam, itemView: View) :
    UserVoiceRVViewHolder(param, itemView) {
    @LayoutRes
    override fun getLayoutId(): Int
        {
            return if (FeatureFlags.isVoiceMessageHeightFixEnabled()) {
                LayoutRes3.chatting_item_from_voice_v4
            } else {
                LayoutRes3.chatting_item_from_voice_v3
            }
        }

    companion object {
        fun createHolder(param: ViewHolderInitParam): UserVoiceRVViewHolder {
            val parent: ViewGroup = param.getContainer()
            return UserVoiceFromRVViewHolder(
                param, LayoutInflater.from(
                    parent
                        .context
                )
                    .inflate(
                        ChatBubbleResolver.resolveBubbleLayout(
                            param.bubbleType
                        ), parent, false
                    )
            )
        }
    }
}
