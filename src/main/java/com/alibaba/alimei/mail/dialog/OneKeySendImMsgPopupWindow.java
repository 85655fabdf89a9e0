package com.alibaba.alimei.mail.dialog;

public class OneKeySendImMsgPopupWindow {}
