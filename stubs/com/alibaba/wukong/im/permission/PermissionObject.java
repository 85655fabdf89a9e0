package com.alibaba.wukong.im.permission;

/*
 * Stands in for the IM SDK's group permission: which permission (its group name) and its status.
 */
public class PermissionObject {
    public String permissionGroup;
    public int status;

    public PermissionObject() {
    }

    public PermissionObject(String permissionGroup, int status) {
        this.permissionGroup = permissionGroup;
        this.status = status;
    }
}
