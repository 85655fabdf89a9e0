/*
 * Carries the parameters for creating a conference and parcels them so they can pass between
 * components and processes. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, because the parcel stores no field names. CREATOR is how Android rebuilds an
 * instance, and it does so through that constructor. createCallback travels as a binder, so a
 * receiver in another process gets a proxy it can call back through. bookAttributes is written and
 * read last inside try blocks, so a failure there is logged and does not disturb the fields before
 * it.
 */
package com.alibaba.android.teleconf.mozi.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.dingtalk.telebase.models.ConfRoomObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfLogger;

/**
 * 创建会议参数
 */
public class CreateConfIntent implements Parcelable {


  private static final String TAG = "CreateConfIntent";

  /**
   * 是否是预创建会议，true-预创建，false-正式创建
   */
  public boolean needPreCreate;
  /**
   * 会议类型，详细见TcConfServer.ConfParam的confType
   */
  public String confType;
  /**
   * 会议标题
   */
  public String confTitle;
  /**
   * 业务类型
   */
  public String bizType;
  /**
   * 业务相关加密信息
   */
  public String fromCid;
  /**
   * 扩展标识
   */
  public String extInfo;
  /**
   * 固定房间
   */
  public ConfRoomObject room;

  public List<Long> calleeList;
  /**
   * 创建会议的开关预设参数
   */
  public ConfPreset confPreset;
  /**
   * 发起来源
   */
  public String startSource;
  public String mediaId;
  public String mediaFileType;
  public IApiEventListener createCallback;
  public String rtcMode;

  public boolean fromSecurityGroup;

  public String callerNick;

  public boolean forceCreateWhenOveruse; //超时候，是否强制呼叫
  public boolean isRecreate;

  /**
   * 预约属性
   */
  public Map<String, String> bookAttributes = new HashMap<>();


  /**
   * 注意：新字段添加放在最后面
   * 1.即写入到parcel的顺序跟成员变量声明顺序一样
   * <p>
   * 2.修改parcel字段类型的时候，一定要注意顺序变化导致跟旧版不兼容问题，会导致parcel崩溃
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Booleans are packed as one byte, 1 for true and 0 for false; the reader treats any non-zero
    // byte as true.
    dest.writeByte((byte) (needPreCreate ? 1 : 0));
    dest.writeString(confType);
    dest.writeString(confTitle);
    dest.writeString(bizType);
    dest.writeString(fromCid);
    dest.writeString(extInfo);
    dest.writeParcelable(room, flags);
    dest.writeList(calleeList);
    dest.writeParcelable(confPreset, flags);
    dest.writeString(startSource);
    dest.writeString(mediaId);
    dest.writeString(mediaFileType);
    // Only the callback's binder is written, and a null callback becomes a null binder; the reader
    // rebuilds the listener with IApiEventListener.Stub.asInterface.
    dest.writeStrongBinder(createCallback != null ? createCallback.asBinder() : null);
    dest.writeString(rtcMode);
    dest.writeByte((byte) (fromSecurityGroup ? 1 : 0));
    dest.writeString(callerNick);
    dest.writeByte((byte) (forceCreateWhenOveruse ? 1 : 0));
    dest.writeByte((byte) (isRecreate ? 1 : 0));

    try {
      // Any Throwable from writing the map is logged and swallowed, so writeToParcel does not
      // throw to its caller.
      dest.writeMap(bookAttributes);
    } catch (Throwable e) {
      ConfLogger.log(TAG, "write bookAttributes failed: " + e.getMessage());
    }
  }

  /**
   * For callers that fill the public fields directly; bookAttributes already starts as an empty
   * HashMap.
   */
  public CreateConfIntent() {
  }

  /**
   * Reads fields in exactly the order writeToParcel wrote them; changing one side without the
   * other shifts every later read.
   */
  public CreateConfIntent(Parcel in) {

    this.needPreCreate = in.readByte() != 0;
    this.confType = in.readString();
    this.confTitle = in.readString();
    this.bizType = in.readString();
    this.fromCid = in.readString();
    this.extInfo = in.readString();
    this.room = in.readParcelable(ConfRoomObject.class.getClassLoader());
    // readList appends into an existing list, so a fresh ArrayList is created first; calleeList is
    // never null after unparceling.
    this.calleeList = new ArrayList<>();
    in.readList(this.calleeList, Long.class.getClassLoader());
    this.confPreset = in.readParcelable(ConfPreset.class.getClassLoader());
    this.startSource = in.readString();
    this.mediaId = in.readString();
    this.mediaFileType = in.readString();
    this.createCallback = IApiEventListener.Stub.asInterface(in.readStrongBinder());
    this.rtcMode = in.readString();
    this.fromSecurityGroup = in.readByte() != 0;
    this.callerNick = in.readString();
    this.forceCreateWhenOveruse = in.readByte() != 0;
    this.isRecreate = in.readByte() != 0;

    try {
      // If this read throws, the failure is logged and bookAttributes keeps its initial empty
      // HashMap.
      this.bookAttributes = in.readHashMap(getClass().getClassLoader());
    } catch (Throwable e) {
      ConfLogger.log(TAG, "read bookAttributes failed: " + e.getMessage());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Required by Parcelable; createFromParcel delegates to the Parcel constructor.
   */
  public static final Creator<CreateConfIntent> CREATOR = new Creator<CreateConfIntent>() {
    @Override
    public CreateConfIntent createFromParcel(Parcel source) {
      return new CreateConfIntent(source);
    }

    @Override
    public CreateConfIntent[] newArray(int size) {
      return new CreateConfIntent[size];
    }
  };
}
