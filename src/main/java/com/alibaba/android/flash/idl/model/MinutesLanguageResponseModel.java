package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (MinutesLanguageResponseModel). */
public class MinutesLanguageResponseModel implements Serializable {
}
