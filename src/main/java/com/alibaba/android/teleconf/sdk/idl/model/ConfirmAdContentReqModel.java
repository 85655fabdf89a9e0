package com.alibaba.android.teleconf.sdk.idl.model;

import java.io.Serializable;

/** A minutes server request model (ConfirmAdContentReqModel). */
public class ConfirmAdContentReqModel implements Serializable {
}
