package com.alibaba.android.mozisdk.mozi.idl.minutes;

import java.io.Serializable;

/** A minutes server request model (EndMinutesRequestModel). */
public class EndMinutesRequestModel implements Serializable {
}
