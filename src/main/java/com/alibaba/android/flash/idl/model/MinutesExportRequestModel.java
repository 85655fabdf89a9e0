package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (MinutesExportRequestModel). */
public class MinutesExportRequestModel implements Serializable {
}
