package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (ReportScreenUpperResponseModel). */
public class ReportScreenUpperResponseModel implements Serializable {
}
