package com.alibaba.dingtalk.runtimebase.plugin.united.isolate.download;

import com.alibaba.dingtalk.runtimebase.ResultCallback;

/** Fetches the script of the isolated plugin worker; answers null when there is none. */
public interface IPluginIsolateDownloader {
    void download(ResultCallback<String> callback);
}
