package com.alibaba.android.mozisdk.mozi.idl.minutes;

import java.io.Serializable;

/** A minutes server answer model (StartRecordResultModel). */
public class StartRecordResultModel implements Serializable {
}
