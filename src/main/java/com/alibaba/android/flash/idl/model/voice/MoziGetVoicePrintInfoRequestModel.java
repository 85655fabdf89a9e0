package com.alibaba.android.flash.idl.model.voice;

import java.io.Serializable;

/** A minutes server request model (MoziGetVoicePrintInfoRequestModel). */
public class MoziGetVoicePrintInfoRequestModel implements Serializable {
}
