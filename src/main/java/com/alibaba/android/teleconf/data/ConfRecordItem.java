/*
 * Holds one history record as public fields, filled by callers and then merged with the server's
 * call detail record through updateFromModel. It is Parcelable so it can travel in an intent or
 * bundle: writeToParcel and the Parcel constructor must write and read the fields in exactly the
 * same order, with the thirteen flags packed into one boolean array of fifteen slots. The helper
 * methods answer questions from the fields: the grouping key, whether the call went over the phone
 * network and whether the current user was the callee.
 */
package com.alibaba.android.teleconf.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.flash.idl.model.BatchQueryBizMinutesResponseModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrQueryCdrResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the call and meeting history: who called whom, when, for how long, and what the
 * record lets its viewer do. Times are in seconds.
 */
public class ConfRecordItem implements Parcelable {
    public String recordId;
    public String callSessionId;
    /** 0 meeting call, 2 voice call, 4 video call, 6 business call, 7 system call. */
    public int callType;
    public long callerId;
    public String callerNick;
    public String targetUids;
    public String targetNicks;
    public String targetMediaId;
    public String phoneNum;
    public long beginTime;
    public long lastTime;
    public int userNum;
    public int callCount;
    public int noAnswerCount;
    /** 0 when the call was not answered. */
    public int recordStatus = 1;
    public String roomCode;
    public String mChatConversationId;
    public long lastHostUid;
    /**
     * Stays -1 until updateFromModel, which always overwrites it with the model's value.
     */
    public int maxRole = -1;
    public boolean isBizCall;
    public boolean isSystemCall;
    public boolean isExternal;
    public boolean isOrgOpenExternalFunction;
    public boolean isPhoneNumExist;
    public boolean isMissedCall;
    public boolean isMissedReserveConf;
    public boolean hasCloudRecord;
    public boolean enableExportCdr;
    public boolean enableQueryImRecord;
    public boolean enableRecreate;
    public boolean showExtensionApps;
    public boolean showMeetingMembers;
    /**
     * Replaced by updateFromModel only when the model carries a list; null survives a parcel round
     * trip as null.
     */
    public List<String> attendees;
    public List<String> absentees;
    /**
     * Nothing here fills it from the server model; it comes from callers or a parcel.
     */
    public List<String> externalUsers;
    public BatchQueryBizMinutesResponseModel cloudRecordModels;

    public ConfRecordItem() {
    }

    /** The key of the group of records of the same people: their uids, else this record alone. */
    public String getRecordKey() {
        // Example: targetUids empty and recordId "r1" give the key "record:r1", so records without
        // targets never group together.
        return android.text.TextUtils.isEmpty(targetUids) ? "record:" + recordId : targetUids;
    }

    public boolean isMissedReserveConf() {
        return isMissedReserveConf;
    }

    /**
     * True for calls made over the phone network: business calls (type 6) and system calls (7).
     */
    public boolean telephoneCallType() {
        return callType == 6 || callType == 7;
    }

    /**
     * True when the current user was called rather than the caller.
     */
    public boolean isCallee() {
        // Compares only the caller: any record whose callerId differs from the current uid counts,
        // including one whose callerId was left at 0.
        return callerId != unnamed.ContactManager.getCurrentUid();
    }

    /**
     * Takes the members, counts and permissions of the server's call detail record.
     */
    public void updateFromModel(MoziCdrQueryCdrResultModel model) {
        // A null model leaves the record unchanged.
        if (model == null) {
            return;
        }
        if (model.attendees != null) {
            attendees = new ArrayList<>(model.attendees);
        }
        if (model.absentees != null) {
            absentees = new ArrayList<>(model.absentees);
        }
        // Counts and host are kept when the model's value is not positive: a model userNum of 0
        // keeps an existing 5.
        if (model.userNum > 0) {
            userNum = model.userNum;
        }
        if (model.lastHostUid > 0) {
            lastHostUid = model.lastHostUid;
        }
        // A null conversation id from the model keeps the one already known.
        if (model.chatConversationId != null) {
            mChatConversationId = model.chatConversationId;
        }
        // These six are overwritten unconditionally, so a model's false turns off a permission the
        // record had.
        maxRole = model.maxRole;
        enableExportCdr = model.enableExportCdr;
        enableQueryImRecord = model.enableQueryImRecord;
        enableRecreate = model.enableRecreate;
        showExtensionApps = model.showExtensionApps;
        showMeetingMembers = model.showMeetingMembers;
    }

    protected ConfRecordItem(Parcel in) {
        // Reads in exactly the order writeToParcel writes; moving, adding or removing a field on
        // one side only shifts every later read.
        recordId = in.readString();
        callSessionId = in.readString();
        callType = in.readInt();
        callerId = in.readLong();
        callerNick = in.readString();
        targetUids = in.readString();
        targetNicks = in.readString();
        targetMediaId = in.readString();
        phoneNum = in.readString();
        beginTime = in.readLong();
        lastTime = in.readLong();
        userNum = in.readInt();
        callCount = in.readInt();
        noAnswerCount = in.readInt();
        recordStatus = in.readInt();
        roomCode = in.readString();
        mChatConversationId = in.readString();
        lastHostUid = in.readLong();
        maxRole = in.readInt();
        // The array must have length 15, matching what writeToParcel writes, because
        // Parcel.readBooleanArray throws a RuntimeException when the written length differs.
        boolean[] flags = new boolean[15];
        in.readBooleanArray(flags);
        isBizCall = flags[0];
        isSystemCall = flags[1];
        isExternal = flags[2];
        isOrgOpenExternalFunction = flags[3];
        isPhoneNumExist = flags[4];
        isMissedCall = flags[5];
        isMissedReserveConf = flags[6];
        hasCloudRecord = flags[7];
        enableExportCdr = flags[8];
        enableQueryImRecord = flags[9];
        enableRecreate = flags[10];
        showExtensionApps = flags[11];
        showMeetingMembers = flags[12];
        // createStringArrayList gives null for a list written as null, so the three lists keep
        // their null state.
        attendees = in.createStringArrayList();
        absentees = in.createStringArrayList();
        externalUsers = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recordId);
        dest.writeString(callSessionId);
        dest.writeInt(callType);
        dest.writeLong(callerId);
        dest.writeString(callerNick);
        dest.writeString(targetUids);
        dest.writeString(targetNicks);
        dest.writeString(targetMediaId);
        dest.writeString(phoneNum);
        dest.writeLong(beginTime);
        dest.writeLong(lastTime);
        dest.writeInt(userNum);
        dest.writeInt(callCount);
        dest.writeInt(noAnswerCount);
        dest.writeInt(recordStatus);
        dest.writeString(roomCode);
        dest.writeString(mChatConversationId);
        dest.writeLong(lastHostUid);
        dest.writeInt(maxRole);
        // The last two slots are always false and the reader ignores them; the array length must
        // stay at 15 on both sides.
        dest.writeBooleanArray(new boolean[]{isBizCall, isSystemCall, isExternal, isOrgOpenExternalFunction,
                isPhoneNumExist, isMissedCall, isMissedReserveConf, hasCloudRecord, enableExportCdr,
                enableQueryImRecord, enableRecreate, showExtensionApps, showMeetingMembers, false, false});
        dest.writeStringList(attendees);
        dest.writeStringList(absentees);
        dest.writeStringList(externalUsers);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there is nothing special to report.
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public,
     * static and named so.
     */
    public static final Creator<ConfRecordItem> CREATOR = new Creator<ConfRecordItem>() {
        @Override
        public ConfRecordItem createFromParcel(Parcel in) {
            return new ConfRecordItem(in);
        }

        @Override
        public ConfRecordItem[] newArray(int size) {
            return new ConfRecordItem[size];
        }
    };
}
