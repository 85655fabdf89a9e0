package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (MinutesLanguageRequestModel). */
public class MinutesLanguageRequestModel implements Serializable {
    public String sourceLang;
    public Boolean needReturnSource;
}
