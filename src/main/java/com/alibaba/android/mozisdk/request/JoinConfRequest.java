/*
 * Holds the parameters for joining one conference and carries them between components. The
 * conference id is fixed by the constructor. setConfTitle, setBizType, setCallerId, setSchedule
 * and setExtInfo return the request so calls can be chained, while setNick, setMultiClientJoin and
 * setPreset return nothing. Parcelling goes through Java serialization of the whole object, so
 * every non-transient field has to stay serializable, and the transient preset is rebuilt on its
 * first read by getPreset.
 */
package com.alibaba.android.mozisdk.request;

import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.conf.ConfPreset;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What a session joins a conference with: which conference, under which nick, and with which
 * media preset.
 */
public class JoinConfRequest implements Serializable, Parcelable {
    /**
     * Final and set only by the constructor, so a request names the same conference for its whole
     * life.
     */
    private final String confId;
    private String confTitle;
    private String bizType;
    private String nick;
    private String callerId;
    private String logicConfId;
    private String calendarScheduleId;
    private String linkId;
    private String extInfo;
    private boolean multiClientJoin;
    /**
     * Starts as Mcs, and no method of this class changes it.
     */
    private EngineType engineType = EngineType.Mcs;
    /**
     * Java serialization skips transient fields and does not rerun this initialiser, so a request
     * read back from a parcel holds null here.
     */
    private transient ConfPreset preset = new ConfPreset();
    /**
     * Final and handed out as is by getAttributes, so callers fill it in place; it travels in the
     * serialized form.
     */
    private final HashMap<String, String> attributes = new HashMap<>();

    public JoinConfRequest(String confId) {
        this.confId = confId;
    }

    public String getConfId() {
        return confId;
    }

    public String getConfTitle() {
        return confTitle;
    }

    public JoinConfRequest setConfTitle(String confTitle) {
        this.confTitle = confTitle;
        return this;
    }

    public String getBizType() {
        return bizType;
    }

    public JoinConfRequest setBizType(String bizType) {
        this.bizType = bizType;
        return this;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getCallerId() {
        return callerId;
    }

    public JoinConfRequest setCallerId(String callerId) {
        this.callerId = callerId;
        return this;
    }

    /** The scheduled meeting behind the conference: its id, calendar event and link. */
    public JoinConfRequest setSchedule(String logicConfId, String calendarScheduleId, String linkId) {
        this.logicConfId = logicConfId;
        this.calendarScheduleId = calendarScheduleId;
        this.linkId = linkId;
        return this;
    }

    public JoinConfRequest setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        return this;
    }

    public String getLogicConfId() {
        return logicConfId;
    }

    public String getCalendarScheduleId() {
        return calendarScheduleId;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setMultiClientJoin(boolean multiClientJoin) {
        this.multiClientJoin = multiClientJoin;
    }

    /** Whether the user joins on this device alongside the others (else the meeting moves here). */
    public boolean isMultiClientJoin() {
        return multiClientJoin;
    }

    public EngineType getEngineType() {
        return engineType;
    }

    public ConfPreset getPreset() {
        // Covers the null left by deserialization or by setPreset(null): the first read stores a
        // default preset, and later reads return that same object.
        if (preset == null) {
            preset = new ConfPreset();
        }
        return preset;
    }

    public void setPreset(ConfPreset preset) {
        this.preset = preset;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    /** Handed between pages as its serialized form; the preset is not carried and starts anew. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object as one serializable value; CREATOR must read it back with
        // readSerializable.
        dest.writeSerializable(this);
    }

    public static final Creator<JoinConfRequest> CREATOR = new Creator<JoinConfRequest>() {
        @Override
        public JoinConfRequest createFromParcel(Parcel in) {
            // The cast holds because writeToParcel wrote a JoinConfRequest; deserialization yields
            // a new object, not the one that was written.
            return (JoinConfRequest) in.readSerializable();
        }

        @Override
        public JoinConfRequest[] newArray(int size) {
            return new JoinConfRequest[size];
        }
    };
}
