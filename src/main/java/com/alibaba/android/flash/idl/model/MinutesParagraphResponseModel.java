package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (MinutesParagraphResponseModel). */
public class MinutesParagraphResponseModel implements Serializable {
}
