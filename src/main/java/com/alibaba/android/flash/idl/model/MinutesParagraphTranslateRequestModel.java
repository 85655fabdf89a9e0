package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (MinutesParagraphTranslateRequestModel). */
public class MinutesParagraphTranslateRequestModel implements Serializable {
}
