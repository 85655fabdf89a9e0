package com.alibaba.dingtalk.interactiveroom.biz.bean;

import java.io.Serializable;

/** A notice of the interactive room. */
public class QuitRoomNoticeObject implements Serializable {
}
