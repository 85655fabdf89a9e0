/*
 * Hands the bottom area its root view once that view has been created.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import android.view.View

/**
 * 底部区域服务：底部组件创建视图后交给它初始化
 */
interface ChatMsgBottomService : IChatMsgService {
    fun initView(rootView: View)
}
