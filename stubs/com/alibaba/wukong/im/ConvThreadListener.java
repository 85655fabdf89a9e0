package com.alibaba.wukong.im;

import java.util.List;

/*
 * Stands in for the IM SDK's listener of thread subscription changes.
 */
public interface ConvThreadListener {
    void onSubscribeChange(List<ConvThreadObject> objects, boolean subscribed);
}
