package com.alibaba.android.flash.idl.model.voice;

import java.io.Serializable;

/** A minutes server answer model (ManualStartVoicePrintIdentifyResponseModel). */
public class ManualStartVoicePrintIdentifyResponseModel implements Serializable {
}
