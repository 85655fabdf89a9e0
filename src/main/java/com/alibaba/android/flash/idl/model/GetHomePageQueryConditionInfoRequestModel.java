package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (GetHomePageQueryConditionInfoRequestModel). */
public class GetHomePageQueryConditionInfoRequestModel implements Serializable {
}
