package com.alibaba.android.flash.idl.model.voice;

import java.io.Serializable;

/** A minutes server request model (MoziAuthorizeVoicePrintRequestModel). */
public class MoziAuthorizeVoicePrintRequestModel implements Serializable {
}
