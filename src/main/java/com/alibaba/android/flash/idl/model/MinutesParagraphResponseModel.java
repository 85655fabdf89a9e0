package com.alibaba.android.flash.idl.model;

import java.io.Serializable;
import java.util.List;

/** A minutes server answer model (MinutesParagraphResponseModel). */
public class MinutesParagraphResponseModel implements Serializable {
    public List<MinutesParagraphModel> itemList;
}
