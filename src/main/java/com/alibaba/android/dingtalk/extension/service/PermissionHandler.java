package com.alibaba.android.dingtalk.extension.service;

/**
 * Answers whether a permission is granted.
 */
public interface PermissionHandler {

    boolean checkPermission(String permission);
}
