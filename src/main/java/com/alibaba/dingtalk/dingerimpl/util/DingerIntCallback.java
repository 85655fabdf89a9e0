package com.alibaba.dingtalk.dingerimpl.util;

/** A callback that answers a number (a scan's callback answers the id of the badge to connect, -1 for none). */
public interface DingerIntCallback<T> {
    int callback(T data);
}
