package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (ReportScreenUpperRequestModel). */
public class ReportScreenUpperRequestModel implements Serializable {
}
