package com.alibaba.android.flash.idl.model.voice;

import java.io.Serializable;

/** A minutes server request model (ManualStartVoicePrintIdentifyRequestModel). */
public class ManualStartVoicePrintIdentifyRequestModel implements Serializable {
    public String taskUuid;
}
