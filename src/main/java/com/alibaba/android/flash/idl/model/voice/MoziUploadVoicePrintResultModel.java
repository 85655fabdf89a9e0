package com.alibaba.android.flash.idl.model.voice;

import java.io.Serializable;

/** A minutes server answer model (MoziUploadVoicePrintResultModel). */
public class MoziUploadVoicePrintResultModel implements Serializable {
}
