package com.alibaba.android.mozisdk.conf;

/** A member's stream in a meeting, by its type ("camera" or "screen-cast"). */
public interface ConfStream {
    String getType();
}
