package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (UpdateMinutesTitleResponseModel). */
public class UpdateMinutesTitleResponseModel implements Serializable {
    public String title;
}
