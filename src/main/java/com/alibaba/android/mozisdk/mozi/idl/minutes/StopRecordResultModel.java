package com.alibaba.android.mozisdk.mozi.idl.minutes;

import java.io.Serializable;

/** A minutes server answer model (StopRecordResultModel). */
public class StopRecordResultModel implements Serializable {
}
