package com.alibaba.android.teleconf.sdk.idl;

import java.io.Serializable;

/** A minutes server answer model (MinutesRealtimeLanguageResponseModel). */
public class MinutesRealtimeLanguageResponseModel implements Serializable {
}
