package com.alibaba.alimei.sdk.push.handler;

/**
 * Told when a push says a folder of a kind other than mail changed on the server.
 */
public interface OnFolderChangeListener {

    void onFolderChanged(int folderType, String accountName);
}
