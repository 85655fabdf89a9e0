package com.alibaba.android.teleconf.mozi.v3.video.vbackground

import android.content.Context
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService

/** The virtual background of a meeting's camera picture as the organisation the meeting belongs to sets it. */
class VBHelper {
    companion object {
        /**
         * The organisation of the meeting changed: the session applies the background the
         * conference's settings ask for (the organisation's, when it sets one). A session without
         * a virtual background service has none to apply.
         */
        @JvmStatic
        fun updateOrgBackground(context: Context, session: IConfSession, orgId: Long) {
            session.getLocalExtension()?.put("conf_vb_org_id", orgId.toString())
            session.getAPI(VirtualBackgroundService::class.java)?.applyConfVBSetting()
        }
    }
}
