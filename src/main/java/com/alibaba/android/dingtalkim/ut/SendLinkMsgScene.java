package com.alibaba.android.dingtalkim.ut;

/** Where a message with a link in it was sent from, for the link tracking. */
public enum SendLinkMsgScene {
    IM
}
