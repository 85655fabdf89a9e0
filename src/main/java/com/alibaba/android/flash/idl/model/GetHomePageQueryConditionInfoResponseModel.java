package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (GetHomePageQueryConditionInfoResponseModel). */
public class GetHomePageQueryConditionInfoResponseModel implements Serializable {
}
