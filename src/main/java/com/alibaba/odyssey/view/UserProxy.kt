package com.alibaba.odyssey.view

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.odyssey.bean.LikeUserBean
import com.alibaba.dingtalk.launcherbase.MainModuleInterface

/** The signed-in user as a liking user: shown in the like group when the user likes a card. */
object UserProxy {
    val user: LikeUserBean
        get() {
            val profile = ContactInterface.getInterfaceImpl().getCurrentUserProfile()
            val uid = profile?.uid ?: MainModuleInterface.getInstance().getCurrentUid()
            return LikeUserBean(uid, profile?.nick, profile?.avatarMediaId)
        }
}
