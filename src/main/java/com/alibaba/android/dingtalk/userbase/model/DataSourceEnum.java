package com.alibaba.android.dingtalk.userbase.model;

/**
 * Where a load reads its data: the local store only, or the local store and else the server.
 */
public enum DataSourceEnum {
    LOCAL,
    LOCAL_OR_RPC
}
