package com.alibaba.android.user.contact.homepage.v3.holder

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView

/** Once the avatar is laid out, rounds it into a circle of its own size. */
class RecommendColleagueViewHolderListener(private val avatarView: AvatarImageView) : Runnable {
    override fun run() {
        avatarView.setViewCornerRadius(avatarView.height / 2)
    }
}
