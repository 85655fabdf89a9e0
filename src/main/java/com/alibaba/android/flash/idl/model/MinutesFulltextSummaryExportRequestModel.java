package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (MinutesFulltextSummaryExportRequestModel). */
public class MinutesFulltextSummaryExportRequestModel implements Serializable {
}
