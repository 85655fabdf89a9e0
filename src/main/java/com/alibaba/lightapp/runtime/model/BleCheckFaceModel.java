/*
 * Holds the values a punch's face recognition window is opened with, in public fields with no
 * checks. Strings stay null, booleans false and startFaceTime 0 until set.
 */
package com.alibaba.lightapp.runtime.model;

/** What the face recognition window of a punch is opened with. */
public class BleCheckFaceModel {
    public String corpId;
    public String groupId;
    public String deviceUid;
    public String userId;
    public String userName;
    public String timestamp;
    public String hasFace;
    public boolean needBeauty;
    public String deviceName;
    public boolean needFacePose;
    public long startFaceTime;
    public String checkWay;
    public String spaceTitle;
    public String outerId;
    public String bizCode;
    public boolean isFromPunchEvent;
    public String bizContext;
    public String ppContext;
}
