package com.alibaba.android.teleconf.sdk.idl.model;

import java.io.Serializable;

/** A minutes server answer model (ResultModel). */
public class ResultModel implements Serializable {
}
