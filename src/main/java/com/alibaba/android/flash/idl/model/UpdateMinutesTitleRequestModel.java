package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (UpdateMinutesTitleRequestModel). */
public class UpdateMinutesTitleRequestModel implements Serializable {
    public String uuid;
    public String title;
}
