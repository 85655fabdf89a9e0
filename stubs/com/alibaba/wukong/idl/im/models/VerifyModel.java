/*
 * Stand-in for the IM SDK's VerifyModel: a group QR code to verify and where it was scanned from.
 */
package com.alibaba.wukong.idl.im.models;

public class VerifyModel {
    public String code;
    public int origin;
}
