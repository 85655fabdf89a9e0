package com.alibaba.dingtalk.flutterimpl.platform.channel;

import io.flutter.plugin.common.MethodChannel;
import unnamed.MethodCallRequest;

/** Answers the calls of a Flutter page that a plugin takes. */
public interface MethodCallListener {
    void onMethodCall(MethodCallRequest call, MethodChannel.Result result);
}
