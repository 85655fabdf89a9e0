package com.alibaba.android.teleconf.mozi.v3.incoming

import com.alibaba.android.teleconf.mozi.`object`.McsUserInfo

/** The ringing floating window and what fills it. */
interface TeleConfFloatIncomingContract {

    interface View {
        /**
         * Shows who calls: the caller, the line under the avatar, the line below it; flag 1 puts
         * the caller's line first (a call), any other the second line (a meeting's title).
         */
        fun showIncomingInfo(user: McsUserInfo, camsId: String?, body: String?, flag: Int)
    }

    interface Presenter {
        /** Looks up who rings and hands it to the view. */
        fun loadIncomingInfo()
    }
}
