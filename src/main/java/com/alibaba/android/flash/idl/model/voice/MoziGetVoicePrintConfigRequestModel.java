package com.alibaba.android.flash.idl.model.voice;

import java.io.Serializable;

/** A minutes server request model (MoziGetVoicePrintConfigRequestModel). */
public class MoziGetVoicePrintConfigRequestModel implements Serializable {
    public Long orgId;
}
