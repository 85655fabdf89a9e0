package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.conf.control.ControlSetting;
import com.alibaba.android.mozisdk.conf.control.ControlType;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

import java.util.EnumMap;
import java.util.Map;

/**
 * What a conference session knows of its conference: the server's model of it, the host's
 * controls and its kind.
 */
public class ConfInfo {

    /**
     * Whether members may change their nick in the conference.
     */
    public enum NickLockStatus {
        UNLOCK(0),
        LOCK(1);

        private final int value;

        NickLockStatus(int value) {
            this.value = value;
        }

        public static NickLockStatus valueOf(int value) {
            return value == 1 ? LOCK : UNLOCK;
        }
    }

    private final String confId;
    private MoziConfInfoModel confInfoModel;
    private Object confSetting;
    private final Map<ControlType, ControlSetting> controls = new EnumMap<>(ControlType.class);
    public Map<String, String> extraInfo;

    public ConfInfo(String confId) {
        this.confId = confId;
    }

    public String getConfId() {
        return confId;
    }

    public MoziConfInfoModel getConfInfoModel() {
        return confInfoModel;
    }

    public void setConfInfoModel(MoziConfInfoModel model) {
        this.confInfoModel = model;
    }

    public void setConfSetting(Object confSetting) {
        this.confSetting = confSetting;
    }

    public ControlSetting getControlSetting(ControlType type) {
        ControlSetting setting = controls.get(type);
        return setting != null ? setting : new ControlSetting(ControlSetting.Status.Unlocked, ControlSetting.Status.Unlocked);
    }

    /** Sets how the host locks one of the conference's controls. */
    public void setControlSetting(ControlType type, ControlSetting setting) {
        controls.put(type, setting);
    }

    /** The id of the organisation that holds the conference, or 0. */
    public long getOrgId() {
        return getCorpId() == null ? 0L : unnamed.ContactManager.getOrgIdByCorpId(getCorpId());
    }

    /**
     * The encoded licence map of the conference (see LicenseCodec), or null without one.
     */
    public String getLicense() {
        return confInfoModel == null ? null : confInfoModel.licenseMap;
    }

    /** The corp id of the organisation that holds the conference, or null. */
    public String getCorpId() {
        return confInfoModel == null ? null : confInfoModel.corpId;
    }

    public String getConfType() {
        return confInfoModel == null ? null : confInfoModel.confType;
    }

    /**
     * Whether this device leaves the conference when a phone call is taken (a call of two).
     */
    public boolean isHangupOnPstn() {
        return "p2p".equalsIgnoreCase(getConfType());
    }

    /**
     * Whether the conference carries voice only.
     */
    public boolean isVoiceCallStream() {
        String type = getConfType();
        return type != null && (type.startsWith("voip") || "p2p".equalsIgnoreCase(type) || "audio_conf".equals(type));
    }

    /** Whether the conference carries server flags in its extra info. */
    public boolean hasFlag() {
        return extraInfo != null && extraInfo.containsKey("flag");
    }

    public boolean isPush() {
        return extraInfo != null && "1".equals(extraInfo.get("push"));
    }

    public boolean isBroadcast() {
        return extraInfo != null && "1".equals(extraInfo.get("broadcast"));
    }

    /** The third-party apps' data on the conference, from its extra info. */
    public java.util.List<unnamed.ThirdPartyConfSetting> getThirdPartyConfSettings() {
        java.util.List<unnamed.ThirdPartyConfSetting> list = new java.util.ArrayList<>();
        if (extraInfo != null) {
            for (Map.Entry<String, String> e : extraInfo.entrySet()) {
                String[] key = e.getKey().split("\\|", -1);
                if (key.length == 3 && "third_party".equals(key[0])) {
                    list.add(new unnamed.ThirdPartyConfSetting(key[1], key[2], e.getValue()));
                }
            }
        }
        return list;
    }

    public boolean isStarted() {
        return confInfoModel != null && confInfoModel.startTime != null && confInfoModel.startTime > 0;
    }
}
