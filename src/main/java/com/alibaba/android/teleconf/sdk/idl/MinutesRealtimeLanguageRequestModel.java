package com.alibaba.android.teleconf.sdk.idl;

import java.io.Serializable;

/** A minutes server request model (MinutesRealtimeLanguageRequestModel). */
public class MinutesRealtimeLanguageRequestModel implements Serializable {
}
