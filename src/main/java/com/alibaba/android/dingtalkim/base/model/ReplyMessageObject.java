package com.alibaba.android.dingtalkim.base.model;

import java.io.Serializable;

/**
 * 打开聊天页时带入的“要回复的消息”
 */
public class ReplyMessageObject implements Serializable {
}
