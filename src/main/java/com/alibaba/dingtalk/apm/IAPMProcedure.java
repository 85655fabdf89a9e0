package com.alibaba.dingtalk.apm;

/** A page's performance record: properties added to it are reported with it. */
public interface IAPMProcedure {
    void addProperty(String key, String value);
}
