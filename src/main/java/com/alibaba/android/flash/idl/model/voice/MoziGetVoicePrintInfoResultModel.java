package com.alibaba.android.flash.idl.model.voice;

import java.io.Serializable;

/** A minutes server answer model (MoziGetVoicePrintInfoResultModel). */
public class MoziGetVoicePrintInfoResultModel implements Serializable {
}
