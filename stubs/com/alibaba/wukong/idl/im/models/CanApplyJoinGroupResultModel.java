/*
 * Stand-in for the IM SDK's CanApplyJoinGroupResultModel: whether the user may apply to join, and
 * if not why (refuseType 1: already applied; otherwise refused, with the owner's reason).
 */
package com.alibaba.wukong.idl.im.models;

public class CanApplyJoinGroupResultModel {
    public Boolean canApplyJoinGroup;
    public Integer refuseType;
    public String reason;
}
