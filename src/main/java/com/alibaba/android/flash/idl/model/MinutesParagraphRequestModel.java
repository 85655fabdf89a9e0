package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (MinutesParagraphRequestModel). */
public class MinutesParagraphRequestModel implements Serializable {
}
