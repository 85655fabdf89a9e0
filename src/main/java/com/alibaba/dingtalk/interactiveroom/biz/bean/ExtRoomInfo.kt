package com.alibaba.dingtalk.interactiveroom.biz.bean

/**
 * The room a conversation of an interactive room stands for.
 */
class ExtRoomInfo(val roomId: String?)
