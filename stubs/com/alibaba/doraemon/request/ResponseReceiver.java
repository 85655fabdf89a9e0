/*
 * Stand-in for the app framework's ResponseReceiver: told when a Request starts, how far its body
 * has come, and when it finishes (the framework spells the last one onRequestFinsh).
 */
package com.alibaba.doraemon.request;

public interface ResponseReceiver {
    void onRequestStarted(Request request);

    void onProgressChange(Request request, long current, long total);

    void onRequestFinsh(Request request, Response response);
}
