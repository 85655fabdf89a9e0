package com.alibaba.android.flash.idl.model.voice;

import java.io.Serializable;

/** A minutes server request model (MoziUploadVoicePrintRequestModel). */
public class MoziUploadVoicePrintRequestModel implements Serializable {
}
