package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (GetMinutesCommerceResponseModel). */
public class GetMinutesCommerceResponseModel implements Serializable {
    public Boolean paid;
}
