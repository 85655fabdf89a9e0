package com.alibaba.android.mozisdk.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.mozisdk.conf.ConfPreset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LicenseCodec;

/**
 * What a new conference is created with: the media preset the creator chose before starting, its
 * title, the organisation it belongs to, the conversation it was started from, the creator's
 * nick, the people it calls (uids) with their booking attributes, the extension info (the ui
 * template and other server keys) and the room licence.
 */
public class CreateConfRequest implements Parcelable {
    private ConfPreset preset = new ConfPreset();
    private String confTitle;
    private String orgId;
    private String conversationId;
    private String callerNick;
    private String bizType;
    private String license;
    private final List<String> calleeList = new ArrayList<>();
    private String extInfo;
    public Map<String, String> bookAttributes = new HashMap<>();

    public CreateConfRequest() {
    }

    public ConfPreset getPreset() {
        return preset;
    }

    public void setPreset(ConfPreset preset) {
        this.preset = preset;
    }

    public String getConfTitle() {
        return confTitle;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getCallerNick() {
        return callerNick;
    }

    public void setCallerNick(String callerNick) {
        this.callerNick = callerNick;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    /** The uids the conference calls when it starts; the list itself, so callers may clear it. */
    public List<String> getCalleeList() {
        return calleeList;
    }

    /** Adds the uids not yet in the list, in their order. */
    public void addCalleeList(List<String> uids) {
        if (uids == null) {
            return;
        }
        for (String uid : uids) {
            if (uid != null && !calleeList.contains(uid)) {
                calleeList.add(uid);
            }
        }
    }

    /** The extension info as its JSON object text (the ui template and other server keys), or null. */
    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    /** Sets one key of the extension info, keeping the others. */
    public void putExtInfo(String key, String value) {
        Map<String, String> map = LicenseCodec.decode(extInfo);
        map.put(key, value);
        extInfo = LicenseCodec.encode(map);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(preset, flags);
        dest.writeString(confTitle);
        dest.writeString(orgId);
        dest.writeString(conversationId);
        dest.writeString(callerNick);
        dest.writeString(bizType);
        dest.writeString(license);
        dest.writeStringList(calleeList);
        dest.writeString(extInfo);
        dest.writeMap(bookAttributes);
    }

    @SuppressWarnings("unchecked")
    protected CreateConfRequest(Parcel in) {
        preset = in.readParcelable(ConfPreset.class.getClassLoader());
        if (preset == null) {
            preset = new ConfPreset();
        }
        confTitle = in.readString();
        orgId = in.readString();
        conversationId = in.readString();
        callerNick = in.readString();
        bizType = in.readString();
        license = in.readString();
        in.readStringList(calleeList);
        extInfo = in.readString();
        in.readMap(bookAttributes, String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreateConfRequest> CREATOR = new Creator<CreateConfRequest>() {
        @Override
        public CreateConfRequest createFromParcel(Parcel source) {
            return new CreateConfRequest(source);
        }

        @Override
        public CreateConfRequest[] newArray(int size) {
            return new CreateConfRequest[size];
        }
    };
}
