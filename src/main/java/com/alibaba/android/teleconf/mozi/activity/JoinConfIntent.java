/*
 * Holds the parameters for joining a conference and parcels them, for example through the
 * "join_intent" extra used by the multi-client check activities. The no-arg constructor sets
 * defaults for callers that fill the public fields. The Parcel constructor rebuilds an instance
 * field by field, in the same sequence that writeToParcel emits them. The check activities clear
 * needPreJoin and may change the multi-client, camera and mic flags before passing the object back
 * to ConfEntryManager.joinConf. joinCallback crosses process boundaries as a binder.
 */
package com.alibaba.android.teleconf.mozi.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener;

import java.util.List;
import java.util.Map;

import unnamed.ConferenceFlags;
import unnamed.ConfLogger;

public class JoinConfIntent implements Parcelable {
  private static final String TAG = "JoinConfIntent";

  public boolean needWaitingRoom;
  /**
   * 是否需要进行预加入，通过预加入流程来获取加入参数
   */
  public boolean needPreJoin;

  public String confId;
  public String confType;
  public String bizType;
  public String confTitle;

  public String callerId;
  public String extInfo;

  public String licenseMap;
  public boolean closeCamera;
  public boolean closeMic;
  /**
   * 指定是否跳过多端入会检测
   */
  public boolean skipCheckMultiClient;
  /**
   * 是否是多端入会
   */
  public boolean multiClientJoin;
  /**
   * 是否支持多端入会
   */
  public boolean supportMultiClient;
  /**
   * 多端入会终端数量
   */
  public int multiClientCount;
  /**
   * 多端入会时活跃的会议成员
   */
  public List<Long> activeConfMembers;
  /**
   * 选择的回呼手机号
   */
  public String roomCode;
  /**
   * 入会方式
   */
  public String audioType;

  public IApiEventListener joinCallback;

  public String selfNick;

  public String logicConfId;

  public String calendarScheduleId;

  public String linkId;

  public String continuityVendor;

  public String scheduleWaitingType;
  public boolean allowChangeNick;

  public long startTime;

  /**
   * 扩展参数（公共参数+业务子类型）
   */
  public Map<String, String> exParams;

  /**
   * 注意：新字段添加放在最后面
   * <p>
   * 修改parcel字段类型的时候，一定要注意顺序变化导致跟旧版不兼容问题，会导致parcel崩溃
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order is not the field declaration order; for example, selfNick and
    // allowChangeNick come after startTime. The Parcel constructor follows this write order, and
    // the two must stay in step.
    dest.writeByte((byte) (needWaitingRoom ? 1 : 0));
    dest.writeByte((byte) (needPreJoin ? 1 : 0));
    dest.writeString(confId);
    dest.writeString(confType);
    dest.writeString(bizType);
    dest.writeString(confTitle);
    dest.writeString(callerId);
    dest.writeString(extInfo);
    dest.writeString(licenseMap);
    dest.writeByte((byte) (closeCamera ? 1 : 0));
    dest.writeByte((byte) (closeMic ? 1 : 0));
    dest.writeByte((byte) (skipCheckMultiClient ? 1 : 0));
    dest.writeByte((byte) (multiClientJoin ? 1 : 0));
    dest.writeByte((byte) (supportMultiClient ? 1 : 0));
    dest.writeInt(multiClientCount);
    dest.writeList(activeConfMembers);
    dest.writeString(roomCode);
    dest.writeString(audioType);
    // Only the callback's binder is written, and a null callback stays null.
    dest.writeStrongBinder(joinCallback != null ? joinCallback.asBinder() : null);
    dest.writeString(logicConfId);
    dest.writeString(calendarScheduleId);
    dest.writeString(linkId);
    dest.writeString(continuityVendor);
    dest.writeString(scheduleWaitingType);
    dest.writeLong(startTime);
    dest.writeString(selfNick);
    dest.writeByte((byte) (allowChangeNick ? 1 : 0));

    try {
      // A failure writing exParams is logged rather than thrown to the caller.
      dest.writeMap(exParams);
    } catch (Throwable e) {
      ConfLogger.log(TAG, "write bookAttributes failed: " + e.getMessage());
    }
  }

  /**
   * allowChangeNick defaults to true, and the camera starts closed when
   * ConferenceFlags.isSpecialDeviceFlagDisabled() returns true.
   */
  public JoinConfIntent() {
    allowChangeNick = true;
    if (ConferenceFlags.isSpecialDeviceFlagDisabled()) {
      closeCamera = true;
    }
  }

  public JoinConfIntent(Parcel in) {
    // This is the same allowChangeNick default as the no-arg constructor, and the byte read near
    // the end replaces it. The ConferenceFlags camera default is not applied here; closeCamera
    // comes from the parcel.
    allowChangeNick = true;
    this.needWaitingRoom = in.readByte() != 0;
    this.needPreJoin = in.readByte() != 0;
    this.confId = in.readString();
    this.confType = in.readString();
    this.bizType = in.readString();
    this.confTitle = in.readString();
    this.callerId = in.readString();
    this.extInfo = in.readString();
    this.licenseMap = in.readString();
    this.closeCamera = in.readByte() != 0;
    this.closeMic = in.readByte() != 0;
    this.skipCheckMultiClient = in.readByte() != 0;
    this.multiClientJoin = in.readByte() != 0;
    this.supportMultiClient = in.readByte() != 0;
    this.multiClientCount = in.readInt();
    // Reads back the list written with writeList, in the same slot between multiClientCount and
    // roomCode.
    this.activeConfMembers = in.readArrayList(List.class.getClassLoader());
    this.roomCode = in.readString();
    this.audioType = in.readString();
    // Rebuilds the listener from the binder; in a receiving process this is a proxy to the
    // sender's listener.
    this.joinCallback = IApiEventListener.Stub.asInterface(in.readStrongBinder());
    this.logicConfId = in.readString();
    this.calendarScheduleId = in.readString();
    this.linkId = in.readString();
    this.continuityVendor = in.readString();
    this.scheduleWaitingType = in.readString();
    this.startTime = in.readLong();
    this.selfNick = in.readString();
    this.allowChangeNick = in.readByte() != 0;

    try {
      // If reading exParams throws, the failure is logged and exParams keeps its default of null.
      this.exParams = in.readHashMap(getClass().getClassLoader());
    } catch (Throwable e) {
      ConfLogger.log(TAG, "read exParams failed: " + e.getMessage());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Required by Parcelable; Intent extras use it to recreate the object through the Parcel
   * constructor.
   */
  public static final Creator<JoinConfIntent> CREATOR = new Creator<JoinConfIntent>() {
    @Override
    public JoinConfIntent createFromParcel(Parcel source) {
      return new JoinConfIntent(source);
    }

    @Override
    public JoinConfIntent[] newArray(int size) {
      return new JoinConfIntent[size];
    }
  };
}
