package com.alibaba.android.dingtalk.videokit.base;

/** The floating window that keeps a video playing outside its page. */
public interface IFloatWindowController {
    void release();
}
