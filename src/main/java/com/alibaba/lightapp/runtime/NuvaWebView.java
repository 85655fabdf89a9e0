package com.alibaba.lightapp.runtime;

/** A web view of the runtime that runs scripts in its page. */
public interface NuvaWebView {
    void executeScript(String script);
}
