package com.alibaba.android.dingtalkim.chat.appmodel

import com.alibaba.android.dingtalkbase.models.AddAppModel
import com.alibaba.android.dingtalkim.IChatMsgView
import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost

/**
 * The app entries of the chat input's add-app panel, the plugin of the panel's slot.
 */
interface IChatAddAppList {
    /** The page the entries are for, handed over before they are read. */
    fun onBind(host: IChatMsgHost, view: IChatMsgView) {}

    fun getAppModels(): List<AddAppModel>?
}
