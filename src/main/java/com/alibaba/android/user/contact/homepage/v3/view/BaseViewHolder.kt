package com.alibaba.android.user.contact.homepage.v3.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView

/**
 * A row holder of the contacts tab. The adapter calls [initViews] once after creating the holder
 * and [bindData] for each row it shows.
 */
abstract class BaseViewHolder<T>(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    open fun initViews(itemView: View?) {
    }

    open fun bindData(model: T?) {
    }

    /** Shows the image at that address in the avatar view. */
    fun loadAvatar(avatarView: AvatarImageView?, url: String?) {
        avatarView?.loadAvatar(null, url)
    }
}
