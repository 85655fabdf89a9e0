package com.alibaba.android.flash.idl.model.voice;

import java.io.Serializable;

/** A minutes server request model (MoziClearVoicePrintRequestModel). */
public class MoziClearVoicePrintRequestModel implements Serializable {
}
