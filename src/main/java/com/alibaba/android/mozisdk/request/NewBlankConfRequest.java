package com.alibaba.android.mozisdk.request;

import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * A request for a blank session: the preview a page shows before the conference to join or create
 * is known.
 */
public class NewBlankConfRequest {
    private final ConfType confType;
    private final String bizType;
    private String extInfo;
    private EngineType engineType;
    private IConfSession.ConfCause cause;
    private ConfPreset preset;

    public NewBlankConfRequest(ConfType confType, String bizType) {
        this.confType = confType;
        this.bizType = bizType;
    }

    public ConfType getConfType() {
        return confType;
    }

    public String getBizType() {
        return bizType;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public EngineType getEngineType() {
        return engineType;
    }

    public void setEngineType(EngineType engineType) {
        this.engineType = engineType;
    }

    /** Why the session is made (to join, to create, ...); null when not said. */
    public IConfSession.ConfCause getCause() {
        return cause;
    }

    public void setCause(IConfSession.ConfCause cause) {
        this.cause = cause;
    }

    /** The media choices the session starts with; null keeps the session's own. */
    public ConfPreset getPreset() {
        return preset;
    }

    public void setPreset(ConfPreset preset) {
        this.preset = preset;
    }
}
