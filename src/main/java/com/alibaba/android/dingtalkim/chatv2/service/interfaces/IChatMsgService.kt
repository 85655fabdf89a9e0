package com.alibaba.android.dingtalkim.chatv2.service.interfaces

/**
 * 聊天页服务的标记接口；每个服务接口都继承它，由服务管理器按接口类型创建和查找
 */
interface IChatMsgService
