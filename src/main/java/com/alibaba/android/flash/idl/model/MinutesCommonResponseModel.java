package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (MinutesCommonResponseModel). */
public class MinutesCommonResponseModel implements Serializable {
    public Integer statusCode;
    public String message;
}
