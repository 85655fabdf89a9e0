/*
 * Stand-in for the IM SDK's CanApplyJoinGroupModel: asks whether the user may apply to join a
 * group (through a QR code, when one was scanned).
 */
package com.alibaba.wukong.idl.im.models;

public class CanApplyJoinGroupModel {
    public String conversationId;
    public String code;
}
